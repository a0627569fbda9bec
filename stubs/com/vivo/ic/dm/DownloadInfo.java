// Stand-in for the vivo download manager's DownloadInfo (com.vivo.ic.dm; only passed through).
package com.vivo.ic.dm;

public class DownloadInfo {
}
