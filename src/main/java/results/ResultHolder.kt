package results

import io.flutter.plugin.common.MethodChannel

/** Holds the channel result that a deferred reply answers. */
class ResultHolder(val result: MethodChannel.Result)
