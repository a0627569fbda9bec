// Stand-in for the vivo ad SDK's virtual-view expression DataManager (only created by the tree).
package com.vivo.advv.vaf.expr.engine;

public class DataManager {
}
