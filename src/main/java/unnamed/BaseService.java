/*
 * Abstract ExternalService subclass that declares no members of its own.
 */
package unnamed;

import com.alipay.mobile.framework.service.ext.ExternalService;

public abstract class BaseService extends ExternalService {

}
