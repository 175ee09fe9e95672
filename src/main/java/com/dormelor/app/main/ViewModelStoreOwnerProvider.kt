/*
 * Calls ownerProducer on each invocation, so the owner is resolved then, not at construction.
 */
package com.dormelor.app.main

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider<VS : ViewModelStoreOwner>(
    private val ownerProducer: () -> VS
) : () -> VS {
    override fun invoke(): VS = ownerProducer()
}
