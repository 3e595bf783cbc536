// Stand-in for the Tencent CDP / QDAnalytics SDK (com.tencent.cdp), sibling of the tree's partial copy:
// how uploads would be encrypted.
package com.tencent.cdp.encrypt;

public enum EncryptType {
    TYPE_BASE64_AES
}
