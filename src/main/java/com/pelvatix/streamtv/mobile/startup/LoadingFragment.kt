package com.pelvatix.streamtv.mobile.startup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseFragment
import com.pelvatix.streamtv.mobile.R

/**
 * The first screen of the start-up graph (fragment_loading), shown while the SDK runs its first
 * steps; the activity's progress bar tells when a request is under way.
 */
class LoadingFragment : BaseFragment() {

    override fun getScreenName() = "LoadingFragment"

    /**
     * The screen has no logic of its own; the activity moves on from it as steps arrive.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_loading, container, false)
}
