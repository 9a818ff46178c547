/*
 * Shows a dialog whose "see permissions" text opens PermissionsDetailActivity and then closes the
 * dialog. The caller creates the dialog through newInstance, which puts the from value into the
 * fragment arguments. The lazy from property reads that value back and passes it on unchanged as
 * the FROM extra of the started activity.
 */
package com.br.galrorex.mondaine.ui.modules.permission

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.databinding.DialogFragmentPendingPermissionsBinding

class PendingPermissions : DialogFragment() {

    private lateinit var viewBinding: DialogFragmentPendingPermissionsBinding
    /**
     * Null when the fragment has no arguments or no FROM entry; it is read on first use, which
     * here is the first click.
     */
    private val from by lazy { arguments?.getString("FROM") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogFragmentPendingPermissionsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickListeners()
    }

    private fun setUpClickListeners() {
        with(viewBinding) {
            textViewSeePermissions.setOnClickListener {
                startActivity(Intent(requireContext(), PermissionsDetailActivity::class.java).apply {
                    putExtra("FROM", from)
                })
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(from: String): PendingPermissions {
            return PendingPermissions().apply {
                arguments = Bundle().apply {
                    putString("FROM", from)
                }
            }
        }
    }
}
