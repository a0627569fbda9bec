// Stand-in for the vivo download manager's obfuscated download task type (com.vivo.ic.dm; only passed
// through by the tree).
package com.vivo.ic.dm;

public class O8u3007oO8u300788 {
}
