/*
 * Lets the user crop an image, given as a URI argument, to a fixed 8:5 frame and passes the result
 * on. newInstance stores the URI as a string argument, and onCreate parses it back and fetches the
 * activity-scoped BackgroundViewModel. onAttach keeps the host as listener when it implements
 * CropListener, and onViewCreated loads the image into the crop view. Pressing Done stores the
 * cropped bitmap in the view model and then tells the listener.
 */
package com.elrelin.telrotro.ui.crop

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.background.BackgroundViewModel
import app.binding.FragmentCropBinding
import app.ui.screenWidth
import com.canhub.cropper.CropImageView
import com.elrelin.telrotro.R
import com.elrelin.telrotro.base.ui.BaseFragment
import com.elrelin.telrotro.ui.background.BackgroundFragment

class CropFragment : BaseFragment() {

    lateinit var binding: FragmentCropBinding
    private var uri: Uri? = null
    private var viewModel: BackgroundViewModel? = null
    private var listener: BackgroundFragment.CropListener? = null

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): View {
        binding = FragmentCropBinding.inflate(inflater, container, attachToRoot)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cropImageView = view.findViewById<CropImageView>(R.id.crop_image_view)

        cropImageView.setAspectRatio(8, 5)
        cropImageView.setFixedAspectRatio(true)
        cropImageView.setImageUriAsync(uri)

        binding.btnDone.setOnClickListener {
            // For a 1080-pixel-wide screen the requested size is 1080 by 1080 / 8 * 5 = 675.
            val screenWidth = requireContext().screenWidth
            // Crop to the full screen width, keeping the 8:5 ratio
            val bitmap = cropImageView.getCroppedImage(
                screenWidth,
                ((screenWidth / 8f) * 5).toInt()
            )
            // Nothing is stored or signalled when the view model is null, and the listener runs
            // after setBitmap so the host sees the new bitmap.
            viewModel?.let {
                it.setBitmap(bitmap)
                listener?.onCropDone()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement CropListener is never notified.
        if (context is BackgroundFragment.CropListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves uri null.
        uri = arguments?.getString(KEY_URI)?.let { Uri.parse(it) }
        // The activity's provider gives every fragment in that activity the same
        // BackgroundViewModel instance.
        viewModel =
            ViewModelProvider(getBaseActivity())[BackgroundViewModel::class.java]
    }

    companion object {

        const val KEY_URI = "uri"

        fun newInstance(uri: Uri): CropFragment {
            return CropFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_URI, uri.toString())
                }
            }
        }
    }
}
