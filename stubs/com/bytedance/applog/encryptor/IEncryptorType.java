// Stand-in for the AppLog SDK's IEncryptorType (com.bytedance.applog).
package com.bytedance.applog.encryptor;

public interface IEncryptorType {
    String encryptorType();
}
