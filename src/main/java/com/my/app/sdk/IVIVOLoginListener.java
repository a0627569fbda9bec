/*
 * The callbacks a channel login answers through: one for success and one for failure, with no
 * data.
 */
package com.my.app.sdk;

public interface IVIVOLoginListener {

    void onSuccess();

    void onFailure();
}
