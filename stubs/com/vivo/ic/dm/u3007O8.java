// Stand-in for the vivo download manager's obfuscated task store interface (com.vivo.ic.dm), which
// the tree's DbStore implements.
package com.vivo.ic.dm;

public interface u3007O8 {
}
