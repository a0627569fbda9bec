// Stand-in for the Pangle SDK's obfuscated thread class (com.bytedance.sdk.component.kf.qu.u): a plain
// Thread.
package com.bytedance.sdk.component.kf.qu;

public class u extends Thread {
    public u(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }
}
