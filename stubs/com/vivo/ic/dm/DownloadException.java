// Stand-in for the vivo download manager's DownloadException (com.vivo.ic.dm).
package com.vivo.ic.dm;

public class DownloadException extends Exception {
    public DownloadException(String message) {
        super(message);
    }
}
