// Stand-in for the IM SDK class com.bytedance.im.core.service.cs.SearchClient (vendor SDK not on any registry): search module hook
package com.bytedance.im.core.service.cs;

public interface SearchClient {
    void bindContactServer(ContactServer contactServer);
}
