/*
 * Asks for a review in a dialog. The review button calls the hosting activity's
 * ReviewResult.review and then closes. Cancel only closes. Since isCancelable is left at its
 * default, back and outside touches can also dismiss it.
 */
package com.belvevel.weaponsoundsringtones.views.dialogs.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.belvevel.weaponsoundsringtones.databinding.ReviewFragmentBinding
import com.belvevel.weaponsoundsringtones.utils.setSafeClickListener

/**
 * Asks for a review; the hosting activity implements ReviewResult.
 */
class ReviewFragment : DialogFragment() {

    interface ReviewResult {
        fun review()
    }

    private var _binding: ReviewFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ReviewFragmentBinding.inflate(inflater, container, false)
        binding.reviewButton.setSafeClickListener {
            (requireActivity() as ReviewResult).review()
            dismissAllowingStateLoss()
        }
        binding.cancelButton.setSafeClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        fun newInstance(): ReviewFragment = ReviewFragment()
    }
}
