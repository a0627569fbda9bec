// Stand-in for the vivo download manager's obfuscated stop-download exception (com.vivo.ic.dm).
package com.vivo.ic.dm;

public class u3007O extends Exception {
    public u3007O(String message) {
        super(message);
    }
}
