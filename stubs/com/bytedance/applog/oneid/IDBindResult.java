// Stand-in for the AppLog SDK's IDBindResult (com.bytedance.applog; only passed through).
package com.bytedance.applog.oneid;

public class IDBindResult {
}
