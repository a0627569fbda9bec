/*
 * Groups constant keys naming metric parameter fields, such as counts, sums, time ranges and
 * intervals.
 */
package unnamed

object MetricParamKeys {
    /**
     * The only Int constant here; the others are strings.
     */
    const val COUNT_VALUE = 1
    const val COUNT = "count"
    const val SUM = "sum"
    const val METRICS = "metrics"
    const val VALUE_ARRAY = "value_array"
    const val GROUP_ID = "group_id"
    const val AGG_TYPES = "agg_types"
    const val START_TIME = "start_time"
    const val END_TIME = "end_time"
    const val NAME = "name"
    const val INTERVAL = "interval"
    const val PARAMS = "params"
}
