package com.dormelor.app.live.room

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the given creation extras, falling back to the activity's defaults. */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activityOf: () -> ComponentActivity,
) : () -> CreationExtras {
    constructor(extrasProducer: (() -> CreationExtras)?, activity: ComponentActivity) : this(extrasProducer, { activity })

    /** For a fragment: the host activity's default extras, read when invoked (the fragment is attached then). */
    constructor(extrasProducer: (() -> CreationExtras)?, fragment: Fragment) : this(extrasProducer, { fragment.requireActivity() })

    /**
     * The producer returns non-null extras, so the activity defaults are used only when no
     * producer is given.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activityOf().defaultViewModelCreationExtras
    }
}
