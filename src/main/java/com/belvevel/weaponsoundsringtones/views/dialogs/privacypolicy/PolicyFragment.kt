/*
 * Offers two answers, each passed to the hosting activity through PolicyResult. Agreeing reports
 * to the host and closes the dialog. Viewing reports to the host but leaves the dialog open, so
 * the user must still agree. The binding lives from onCreateView until onDestroyView.
 */
package com.belvevel.weaponsoundsringtones.views.dialogs.privacypolicy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvevel.weaponsoundsringtones.databinding.PolicyFragmentBinding
import com.belvevel.weaponsoundsringtones.utils.setSafeClickListener

/**
 * Asks for the privacy policy to be accepted; the hosting activity implements PolicyResult.
 */
class PolicyFragment : DialogFragment() {

    interface PolicyResult {
        fun agreePolicy()
        fun viewPolicy()
    }

    private var _binding: PolicyFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the click lambdas read it only while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PolicyFragmentBinding.inflate(inflater, container, false)
        // The policy has to be answered: back and outside touches don't close the dialog.
        isCancelable = false
        binding.agreeButton.setSafeClickListener {
            (requireActivity() as PolicyResult).agreePolicy()
            // Closes the dialog even if the activity has already saved its state; such a dismissal
            // is not kept in that saved state.
            dismissAllowingStateLoss()
        }
        binding.viewButton.setSafeClickListener {
            (requireActivity() as PolicyResult).viewPolicy()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(): PolicyFragment = PolicyFragment()
    }
}
