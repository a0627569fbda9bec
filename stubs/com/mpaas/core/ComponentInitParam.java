// Stand-in for mPaaS's com.mpaas.core.ComponentInitParam (not served): a component's init parameters, named by getName.
package com.mpaas.core;

public abstract class ComponentInitParam {

    public abstract String getName();
}
