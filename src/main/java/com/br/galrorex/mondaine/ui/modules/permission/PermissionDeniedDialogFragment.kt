package com.br.galrorex.mondaine.ui.modules.permission

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.br.galrorex.mondaine.R
import com.br.galrorex.mondaine.databinding.DialogFragmentPermissionsDeniedBinding

class PermissionDeniedDialogFragment : DialogFragment() {

    private lateinit var viewBinding: DialogFragmentPermissionsDeniedBinding
    private lateinit var onClickListener: () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogFragmentPermissionsDeniedBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpClickListeners()
    }

    companion object {
        fun newInstance() = PermissionDeniedDialogFragment()
    }

    fun buttonAction(function: () -> Unit) {
        onClickListener = function
    }

    private fun setUpClickListeners() {
        with(viewBinding) {
            textViewBack.setOnClickListener { dismiss() }
            // Does not dismiss the dialog; closing it, if wanted, is left to the supplied
            // function.
            textViewIAgree.setOnClickListener { onClickListener() }
        }
    }
}
