// Stand-in for the gateway RPC SDK's annotation (com.alipay.mobile.framework.service.annotation):
// marks an RPC interface method whose request is signed.
package com.alipay.mobile.framework.service.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SignCheck {
}
