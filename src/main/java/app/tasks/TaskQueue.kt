package app.tasks

/**
 * The records of one queue: those still running, those completed, and the records of each key.
 * Each refreshed record is handed to [onRefresh].
 */
class TaskQueue(private val onRefresh: (TaskRecord) -> Unit = {}) {
    val pending: MutableSet<TaskRecord> = LinkedHashSet()
    val completed: MutableSet<TaskRecord> = LinkedHashSet()
    val byKey: MutableMap<String?, TaskRecord> = HashMap()

    fun refresh(record: TaskRecord) = onRefresh(record)
}

/** One task's record; [onInfoSet] runs after it takes new info. */
class TaskRecord(val onInfoSet: Runnable) {
    var info: TaskInfo? = null
}

/** What a record runs for: its key and owner; [setup] runs before a record takes it. */
class TaskInfo(private val key: String?, val owner: TaskOwner?, val setup: Runnable) {
    fun key(): String? = key
}

/** The owner of a task, holding the task it started. */
class TaskOwner(@JvmField val `val$task`: OwnedTask)

/** A task that is active until it ends. */
fun interface OwnedTask {
    fun isActive(): Boolean
}
