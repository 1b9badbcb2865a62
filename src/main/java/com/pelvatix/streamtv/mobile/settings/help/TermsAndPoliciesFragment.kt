package com.pelvatix.streamtv.mobile.settings.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.error.EventCode
import app.error.StvError
import app.ui.base.BaseFragment
import app.ui.databinding.BaseTermsAndPoliciesBinding
import app.ui.databinding.TermsAndPoliciesBinding
import app.util2.StringHelper
import com.pelvatix.streamtv.mobile.R
import com.valsatec.ennor.djinni.ServiceConfig

/**
 * {@link TermsAndPoliciesFragment} lists the terms of use, the privacy policy and the legal
 * notices; each row's button opens its page in the help web view, as the FAQ row of
 * {@link HelpFragment} does.
 */
class TermsAndPoliciesFragment : BaseFragment() {

    private lateinit var termsBinding: TermsAndPoliciesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        termsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_terms_and_policies, container, false)

        // The binding names the three includes footer (first on screen), header and body.
        bindItem(termsBinding.footerBinding, "108", "terms_of_use_url")
        // The code picks the row's texts; the key picks its page.
        bindItem(termsBinding.headerBinding, "109", "privacy_policy_url")
        bindItem(termsBinding.bodyBinding, "110", "legal_notices_url")

        // No activity once detached: the toolbar is left alone. The host must be a HelpActivity,
        // or the cast throws.
        activity?.let {
            (it as HelpActivity).updateToolbar(resources.getString(R.string.terms_and_policies_title))
            setHasOptionsMenu(true)
        }
        return termsBinding.root
    }

    /**
     * The row's texts come from the SETTINGS_UI message of the code, as the help rows' do; its
     * button opens the base resource path followed by the page the config key names.
     */
    private fun bindItem(item: BaseTermsAndPoliciesBinding, code: String, urlKey: String) {
        val error = StvError(EventCode.SETTINGS_UI.value, code)
        error.resolveEumData()
        StringHelper.setSubtitleText(item.termsAndPoliciesItemTitle, "item.termsAndPoliciesItemTitle", error)
        StringHelper.setTitleText(item.termsAndPoliciesItemInfo, "item.termsAndPoliciesItemInfo", error)

        item.btnView.setOnClickListener {
            // Read on each click, so the page follows the config at that moment. A missing key
            // adds nothing: with only the base path set, the URL is the base path alone.
            val url = (ServiceConfig.getInstance().getStringValueForKey(arrayListOf("baseResourcePath")) ?: "") +
                    (ServiceConfig.getInstance().getStringValueForKey(arrayListOf(urlKey)) ?: "")
            val data = bundleOf(Pair("LOAD_URL", url),
                Pair("ACTION_BAR_TITLE", item.termsAndPoliciesItemTitle.text.toString()))

            // The page slides in from the right and, when popped, slides back out to the right.
            val navOptions = NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right).build()
            findNavController().navigate(R.id.view_tickets_fragment, data, navOptions)
        }
    }

    override fun getScreenName(): String = "TermsAndPoliciesFragment"
}
