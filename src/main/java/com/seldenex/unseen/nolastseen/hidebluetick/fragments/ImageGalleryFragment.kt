/*
 * Lists the JPEG images in a WhatsApp media folder on external storage, newest first, and shows
 * them in a two-column grid. A tap on an image opens it in an image viewer activity. onCreateView
 * inflates the layout and calls loadImages, which checks storage permissions, sorts the folder by
 * modification time and filters the files into imagePaths on an IO coroutine. Two Main coroutines
 * wait for that filter: one wraps each path in an ImageItem, and the other hides the progress bar
 * and attaches the adapter. onPause saves the first visible row and cancels loading, and onResume
 * scrolls back to that row.
 */
package com.seldenex.unseen.nolastseen.hidebluetick.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seldenex.unseen.nolastseen.hidebluetick.R
import com.seldenex.unseen.nolastseen.hidebluetick.adapters.StatusImagesAdapter
import com.seldenex.unseen.nolastseen.hidebluetick.models.ImageItem
import com.seldenex.unseen.nolastseen.hidebluetick.ui.md_ImagesActvtyStnd

import androidx.core.content.ContextCompat

import java.io.File
import java.util.Arrays

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ImageGalleryFragment : Fragment() {
    private var recyclerView: RecyclerView? = null
    private var mediaDirPath: String? = null
    /**
     * Absolute paths of the .jpg files, newest first. Stays null until the folder has been read
     * with both permissions granted.
     */
    var imagePaths: ArrayList<String>? = null
        private set
    /**
     * The Main coroutine that builds and attaches the adapter. Outside code can read it, and
     * onPause cancels it.
     */
    var loadJob: Job? = null
        private set
    private var filterJob: Job? = null
    private var items: ArrayList<ImageItem>? = ArrayList()
    /**
     * First visible adapter position, saved in onPause and restored in onResume. Starts at 0.
     */
    private var scrollPosition = 0
    private var adapter: StatusImagesAdapter? = null
    private var imageFiles: Array<File>? = null
    private var noFileText: TextView? = null

    private fun loadImages() {
        // From API 30 on, WhatsApp keeps its media under Android/media
        mediaDirPath = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            Environment.getExternalStorageDirectory()
                .toString() + "/WhatsApp/Media/WhatsApp Images"
        } else {
            Environment.getExternalStorageDirectory()
                .toString() + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images"
        }
        // True only when read and write are both granted. Otherwise both are requested in one
        // dialog with request code 20 and the result is false, so this call lists nothing. The
        // images appear only when loadImages runs again, for example from the next onCreateView.
        val permission = if (ContextCompat.checkSelfPermission(
                requireActivity(),
                "android.permission.READ_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                true
            } else {
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ),
                    20
                )
                false
            }
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                ),
                20
            )
            false
        }
        if (permission) {
            try {
                val mediaDir = File(
                    mediaDirPath!!
                )
                // If the path is not a directory, imagePaths keeps its previous value (null on the
                // first call) and the empty-state text stays hidden.
                if (mediaDir.isDirectory()) {
                    imageFiles = mediaDir.listFiles()
                    if (imageFiles != null) {
                        // Sorting in place happens before filtering, so the loop below adds the
                        // paths newest first.
                        sortFiles((imageFiles)!!)
                    }
                    imagePaths = ArrayList<String>()
                    if (imageFiles != null && imageFiles!!.size > 0) {
                        val scope = CoroutineScope(Dispatchers.IO)
                        // Filtering runs on the IO dispatcher; the Main coroutines below join it
                        // before they read imagePaths.
                        filterJob = scope.launch {
                            for (imageFile in imageFiles!!) {
                                val image = imageFile.absolutePath
                                if (image.contains(".")) {
                                    // The extension is taken from the last dot in the whole path.
                                    // For example, ".../IMG-1.jpg" gives ".jpg". The match is
                                    // case-sensitive, so ".JPG" and ".jpeg" files are skipped.
                                    val extension = image.substring(image.lastIndexOf("."))
                                    if (extension == ".jpg") {
                                        imagePaths!!.add(image)
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty or unreadable listing shows the no-file message in place of the
                        // grid.
                        noFileText!!.visibility = View.VISIBLE
                        recyclerView!!.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val layoutManager: RecyclerView.LayoutManager? = GridLayoutManager(activity, 2)
        Log.d(
            "AsdfilesPaths2",
            "setAdapter: " + imagePaths?.size
        )
        try {
            if (items != null)
                // Each call replaces items with a fresh list, so the adapter built below holds
                // only this pass's entries.
                items = null

            items = ArrayList<ImageItem>()
            // Waits for the filter, then turns each path into an ImageItem in the same order.
            CoroutineScope(Dispatchers.Main).async {
                filterJob?.join()
                if (imagePaths != null && imagePaths!!.size > 0) {
                    for (image in imagePaths!!) {
                        items!!.add(ImageItem(image))
                    }
                }
            }
            loadJob = CoroutineScope(Dispatchers.Main).launch {
                filterJob?.join()
                // This block is dispatched to the main looper and does not run inline. By the time
                // it runs, onCreateView has returned and the view is set, so requireView can find
                // the progress bar.
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                adapter = StatusImagesAdapter(
                    activity,
                    items
                )
                // A tap on a row's frame opens the image in the viewer, as a tap on its photo does.
                adapter!!.setItemClickListener { _, _, item ->
                    startActivity(Intent(activity, md_ImagesActvtyStnd::class.java).putExtra("StringIneed", item.path))
                }

                recyclerView!!.setHasFixedSize(true)

                recyclerView!!.layoutManager = layoutManager
                recyclerView!!.adapter = adapter


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun sortFiles(files: Array<File>) {
        Arrays.sort(files) { a, b -> compareByLastModified(a, b) }
    }

    /**
     * Orders files newer first: last-modified times 200 and 100 return -1, so 200 comes first.
     * Equal times return 0, and Arrays.sort on objects is stable, so those files keep their
     * listing order.
     */
    private fun compareByLastModified(a: File, b: File): Int {
        if (a.lastModified() > b.lastModified()) {
            return -1
        } else if (a.lastModified() < b.lastModified()) {
            return 1
        }
        return 0
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.gallery_iclogxmages, container, false)
        recyclerView = v.findViewById(R.id.recyc_glry_imgs)
        noFileText = v.findViewById(R.id.txt_no_file)
        try {
            // Detaching the old adapter and clearing items stops the grid from showing entries
            // from an earlier view while reloading.
            recyclerView!!.adapter = null
            items!!.clear()
            loadImages()
            // On the first creation adapter is still null, so this does nothing. Later it notifies
            // the adapter left from the previous load.
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


    override fun onPause() {
        try {
            // GridLayoutManager extends LinearLayoutManager, so the cast holds for the manager set
            // in loadImages.
            if (recyclerView!!.layoutManager != null) {
                scrollPosition =
                    (recyclerView!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (loadJob != null) {
            // If the filter is still running, this stops the adapter from being attached.
            // filterJob itself keeps running.
            loadJob?.cancel()
        }
        super.onPause()
    }

    override fun onResume() {
        try {
            if (recyclerView!!.layoutManager != null) {
                (recyclerView!!.layoutManager)!!.scrollToPosition(scrollPosition)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If scrollToPosition throws, this fallback puts the saved row at the top edge with
            // offset 0.
            if (recyclerView!!.layoutManager != null) {
                (recyclerView!!.layoutManager as LinearLayoutManager?)!!.scrollToPositionWithOffset(scrollPosition, 0)
            }
        }
        super.onResume()
    }
}
