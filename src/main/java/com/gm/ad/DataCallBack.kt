/*
 * Delivers a result or error to onDone or onError only while its activity, possibly taken from
 * another callback, is not finishing.
 */
package com.gm.ad

import android.app.Activity

abstract class DataCallBack<T> {
    var callBack: DataCallBack<*>? = null
    var activity: Activity? = null

    private fun canCallBack(): Boolean{
        // With no activity set, every result is delivered.
        return activity == null || activity?.isFinishing == false
    }

    open fun setDone(data: T) {
        if(canCallBack()){
            onDone(data)
        }
    }

    open fun setError(error: String) {
        if(canCallBack()){
            onError(error)
        }
    }

    abstract fun onDone(data: T)

    open fun onError(error: String) {}


    constructor(activity: Activity) {
        this.activity = activity
    }

    constructor(back: DataCallBack<*>?) {
        callBack = back
        activity = back?.activity
    }

    constructor()
}
