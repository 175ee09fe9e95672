/*
 * Returns the same fragment, fixed at construction, on every call.
 */
package com.dormelor.app.main

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
