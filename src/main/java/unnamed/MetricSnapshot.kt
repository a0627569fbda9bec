/*
 * Copies thread details and context identifiers into serializable fields once, at construction.
 */
package unnamed

import java.io.Serializable

@Immutable
class MetricSnapshot(
    source: ThreadSnapshot,
    context: SnapshotContext
) : Serializable {

    /**
     * Each context lookup may yield null, which leaves that field null.
     */
    val userId = context[UserInfo]?.userId
    val requestId = context[RequestIdentity]?.toString()
    val traceId = context[TraceContext]?.traceId
    val threadState = source.thread?.state?.toString()
    val threadName = source.thread?.name
    val message = source.message
    val stackTrace = source.stackTrace
    val timeMillis = source.timeMillis
}
