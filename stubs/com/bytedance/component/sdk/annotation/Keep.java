// Stand-in for the Pangle SDK's Keep annotation (com.bytedance.component.sdk.annotation).
package com.bytedance.component.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
