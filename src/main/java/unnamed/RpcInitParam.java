/*
 * Component init parameter whose getName always reports RPC_COMPONENT_NAME. It carries one
 * optional extraData string that stays null until set.
 */
package unnamed;

import com.mpaas.core.ComponentInitParam;

public class RpcInitParam extends ComponentInitParam {

    /***
     * 组件的name
     */
    public static final String RPC_COMPONENT_NAME = "com.mpaas.android.RPC";

    public String extraData;


    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public String getName() {
        return RPC_COMPONENT_NAME;
    }

    public static RpcInitParam create(){
        return new RpcInitParam();
    }

}
