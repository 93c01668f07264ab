/*
 * Lets the user pick one of ten countries' template sets by gender, shows three fixed thumbnails
 * plus a grid of seven more, then gets a photo from the gallery or the camera and passes it on to
 * CropActivity. onCreate binds views with init_views, then getPaths fills the per-country folder
 * paths in Utilities and calls loadImages, which sets the thumbnails and hands the matching folder
 * to loadView. loadView decides whether a download label shows and whether loadRecyclerImages
 * fills the grid through setAdapter. Tapping a thumbnail stores the chosen drawable in the static
 * countryRes and opens showCustomDialog, whose buttons lead to pickImage or, after permission
 * checks, pickCamera. onActivityResult decodes the picked image into the static FinalActivity.bmp
 * and starts CropActivity with the uri as "imagePath"; state is shared through companion-object
 * statics and Utilities fields.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.Alrarix.Women.Photo.Suite.Editor.App.AppOpenManager
import com.Alrarix.Women.Photo.Suite.Editor.App.CropActivity
import com.Alrarix.Women.Photo.Suite.Editor.App.FinalActivity
import com.Alrarix.Women.Photo.Suite.Editor.App.FirstActivity
import com.Alrarix.Women.Photo.Suite.Editor.App.R
import com.Alrarix.Women.Photo.Suite.Editor.App.Utils
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Countries
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.LocaleHelper
import com.Alrarix.Women.Photo.Suite.Editor.App.tools.Utilities

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * The gender flags, selected country name and last picked uris live on the instance. The download
 * labels, gender layouts, recyclers and the chosen template live in the companion object and so
 * outlive any single instance.
 */
class CountryActivity : AppCompatActivity() {
    /**
     * Filled in onCreate with only CAMERA and passed by requestCameraPermission;
     * onRequestPermissionsResult matches its answer by CAMERA_REQUEST_CODE.
     */
    lateinit var cameraPermission: Array<String>
    /**
     * Request code for the camera permission request. The storage permission requests in this
     * class use 111 instead, so onRequestPermissionsResult, which compares only against this
     * value, takes no action of its own for them.
     */
    val CAMERA_REQUEST_CODE = 200
    /**
     * Set in onCreate by SDK level: READ_MEDIA_IMAGES from API 33 (TIRAMISU),
     * WRITE_EXTERNAL_STORAGE below. This is the same split as in checkStoragePermission, so the
     * request always asks for the permission just checked.
     */
    lateinit var storagePermission: Array<String>
    /**
     * The dialog most recently built by showCustomDialog. It is null until the first thumbnail
     * tap, so every use checks for null and isShowing before dismissing.
     */
    var galleryDialog: Dialog? = null
    /**
     * Exactly one of isMale and isFeMale is true: the screen starts as male, and both click
     * listeners set the pair to opposite values. Every lookup tests isMale first, then isFeMale.
     */
    var isMale = true
    var isFeMale = false
    /**
     * Gender toggle buttons; their backgrounds swap between optionbg_selct and optionbg_unslct to
     * show which gender is active.
     */
    lateinit var male_click: AppCompatButton
    lateinit var female_click: AppCompatButton
    /**
     * Nullable because the cast in onCreate lets a missing "Country" extra through as null.
     */
    var country: Countries? = null
    /**
     * Set in onCreate from the country's name. If the extra is absent, this is the text "null"
     * rather than a Kotlin null. Every lookup compares it with Countries.X.toString().
     */
    lateinit var country_name: String
    /**
     * The MediaStore row created by pickCamera that the camera app writes into. It is restored
     * from the saved Bundle in onCreate, saved by onSaveInstanceState, and deleted in
     * onActivityResult if the camera is cancelled.
     */
    lateinit var uri: Uri
    /**
     * Holds the string form of whichever uri, camera or gallery, was last sent to CropActivity.
     */
    lateinit var uriString: String
    /**
     * The uri returned by the gallery picker or chooser, set in onActivityResult.
     */
    lateinit var uri1: Uri
    /**
     * The three fixed thumbnails. A selected one is marked by its background drawable, which
     * disableThumbs clears from all three.
     */
    lateinit var offline_img1: ImageView
    lateinit var offline_img2: ImageView
    lateinit var offline_img3: ImageView
    /**
     * Private preferences file "MyPref"; each thumbnail tap writes cat_pos = 2 here before the
     * source dialog opens.
     */
    lateinit var pref: SharedPreferences
    /**
     * Clears the selection mark from all three thumbnails. It is called before marking a newly
     * tapped one and whenever the gender changes, since the thumbnails then show other images.
     */
    private fun disableThumbs() {
        offline_img1.background = null
        offline_img2.background = null
        offline_img3.background = null
    }

    /**
     * Builds the 20 folder paths, one per country and gender, into Utilities, wraps each in a
     * File, and finally calls loadImages. Every path ends in a slash; for example, the USA male
     * path is the chosen root followed by "/usa/male/". Nothing is created on disk here; loadView
     * only tests whether these folders already exist.
     */
    private fun getPaths() {
        // From Android 10 (Q) the root is the app-specific directory from
        // getExternalFilesDir(null), which the app reads without any storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Utilities.fillipMalePath = getExternalFilesDir(null).toString() + "/philipens/male/"
            Utilities.fillipFemalePath = getExternalFilesDir(null).toString() + "/philipens/female/"
            Utilities.pakistanMalePath = getExternalFilesDir(null).toString() + "/pakistan/male/"
            Utilities.pakistanFemalePath = getExternalFilesDir(null).toString() + "/pakistan/female/"
            Utilities.uaeMalePath = getExternalFilesDir(null).toString() + "/uae/male/"
            Utilities.uaeFemalePath = getExternalFilesDir(null).toString() + "/uae/female/"
            Utilities.bangMalePath = getExternalFilesDir(null).toString() + "/bang/male/"
            Utilities.bangFemalePath = getExternalFilesDir(null).toString() + "/bang/female/"
            Utilities.rusiaMalePath = getExternalFilesDir(null).toString() + "/rusia/male/"
            Utilities.rusiaFemalePath = getExternalFilesDir(null).toString() + "/rusia/female/"
            Utilities.usaMalePath = getExternalFilesDir(null).toString() + "/usa/male/"
            Utilities.usaFemalePath = getExternalFilesDir(null).toString() + "/usa/female/"
            Utilities.nethrMalePath = getExternalFilesDir(null).toString() + "/netherland/male/"
            Utilities.nethrFemalePath =
                getExternalFilesDir(null).toString() + "/netherland/female/"
            Utilities.singaporeMalePath =
                getExternalFilesDir(null).toString() + "/singapore/male/"
            Utilities.singaporeFemalePath =
                getExternalFilesDir(null).toString() + "/singapore/female/"
            Utilities.ukMalePath = getExternalFilesDir(null).toString() + "/uk/male/"
            Utilities.ukFemalePath = getExternalFilesDir(null).toString() + "/uk/female/"
            Utilities.germMalePath = getExternalFilesDir(null).toString() + "/germ/male/"
            Utilities.germFemalePath = getExternalFilesDir(null).toString() + "/germ/female/"
        } else {
            // Before Q the root is built by hand from the shared external storage directory, then
            // "/Android/data/" and the package name.
            Utilities.fillipMalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/philipens/male/"
            Utilities.fillipFemalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/philipens/female/"
            Utilities.pakistanMalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/pakistan/male/"
            Utilities.pakistanFemalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/pakistan/female/"
            Utilities.uaeMalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/uae/male/"
            Utilities.uaeFemalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/uae/female/"
            Utilities.bangMalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/bang/male/"
            Utilities.bangFemalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/bang/female/"
            Utilities.rusiaMalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/rusia/male/"
            Utilities.rusiaFemalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/rusia/female/"
            Utilities.usaMalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/usa/male/"
            Utilities.usaFemalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/usa/female/"
            Utilities.nethrMalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/netherland/male/"
            Utilities.nethrFemalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/netherland/female/"
            Utilities.singaporeMalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/singapore/male/"
            Utilities.singaporeFemalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/singapore/female/"
            Utilities.ukMalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/uk/male/"
            Utilities.ukFemalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/uk/female/"
            Utilities.germMalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/germ/male/"
            Utilities.germFemalePath =
                Environment.getExternalStorageDirectory().toString() + "/Android/data/" + applicationContext.packageName + "/germ/female/"
        }
        // File here only wraps the path string. These File objects are what loadImages passes to
        // loadView, which checks isDirectory on them.
        Utilities.fillipMaleFile = File(Utilities.fillipMalePath)
        Utilities.fillipFemaleFile = File(Utilities.fillipFemalePath)
        Utilities.pakistanMaleFile = File(Utilities.pakistanMalePath)
        Utilities.pakistanFemaleFile = File(Utilities.pakistanFemalePath)
        Utilities.uaeMaleFile = File(Utilities.uaeMalePath)
        Utilities.uaeFemaleFile = File(Utilities.uaeFemalePath)
        Utilities.bangMaleFile = File(Utilities.bangMalePath)
        Utilities.bangFemaleFile = File(Utilities.bangFemalePath)
        Utilities.rusiaMaleFile = File(Utilities.rusiaMalePath)
        Utilities.rusiaFemaleFile = File(Utilities.rusiaFemalePath)
        Utilities.usaMaleFile = File(Utilities.usaMalePath)
        Utilities.usaFemaleFile = File(Utilities.usaFemalePath)
        Utilities.nethrMaleFile = File(Utilities.nethrMalePath)
        Utilities.nethrFemaleFile = File(Utilities.nethrFemalePath)
        Utilities.singaporeMaleFile = File(Utilities.singaporeMalePath)
        Utilities.singaporeFemaleFile = File(Utilities.singaporeFemalePath)
        Utilities.ukMaleFile = File(Utilities.ukMalePath)
        Utilities.ukFemaleFile = File(Utilities.ukFemalePath)
        Utilities.germMaleFile = File(Utilities.germMalePath)
        Utilities.germFemaleFile = File(Utilities.germFemalePath)
        // Must run after init_views, because loadImages sets images on the thumbnail views and
        // loadView touches the layouts and labels.
        loadImages()
    }

    /**
     * The grid's current list of thumbnails. loadRecyclerImages replaces it before every
     * setAdapter call, and setAdapter reads it, so setAdapter must not run before the first
     * assignment.
     */
    lateinit var items: List<ListItem>
    /**
     * Picks the three fixed thumbnails for the current country and gender, then passes the
     * matching folder to loadView with gender code 0 for male or 1 for female. For example,
     * Pakistan with isFeMale set loads pakw1_1 to pakw3_1 and calls loadView with
     * pakistanFemaleFile and 1. A country_name that matches none of the ten branches leaves the
     * thumbnails and grid untouched.
     */
    private fun loadImages() {
        // Each country branch has the same shape: three thumbnail drawables ending in _1, then
        // loadView with that country's male or female File from Utilities.
        if (country_name == Countries.Fillip.toString()) {
            if (isMale) {
                offline_img1.setImageResource(R.drawable.filipm1_1)
                offline_img2.setImageResource(R.drawable.filipm2_1)
                offline_img3.setImageResource(R.drawable.filipm3_1)
                loadView(country_name, Utilities.fillipMaleFile, 0)
            } else if (isFeMale) {
                offline_img1.setImageResource(R.drawable.filip1_1)
                offline_img2.setImageResource(R.drawable.filip2_1)
                offline_img3.setImageResource(R.drawable.filip3_1)
                loadView(country_name, Utilities.fillipFemaleFile, 1)
            }
        } else if (country_name == Countries.Pakistan.toString()) {
            if (isMale) {
                offline_img1.setImageResource(R.drawable.pakm1_1)
                offline_img2.setImageResource(R.drawable.pakm2_1)
                offline_img3.setImageResource(R.drawable.pakm3_1)
                loadView(country_name, Utilities.pakistanMaleFile, 0)
            } else if (isFeMale) {
                offline_img1.setImageResource(R.drawable.pakw1_1)
                offline_img2.setImageResource(R.drawable.pakw2_1)
                offline_img3.setImageResource(R.drawable.pakw3_1)
                loadView(country_name, Utilities.pakistanFemaleFile, 1)
            }
        } else if (country_name == Countries.UAE.toString()) {
            if (isMale) {
                offline_img1.setImageResource(R.drawable.uae1_1)
                offline_img2.setImageResource(R.drawable.uae2_1)
                offline_img3.setImageResource(R.drawable.uae3_1)
                loadView(country_name, Utilities.uaeMaleFile, 0)
            } else if (isFeMale) {
                offline_img1.setImageResource(R.drawable.uaew1_1)
                offline_img2.setImageResource(R.drawable.uaew2_1)
                offline_img3.setImageResource(R.drawable.uaew3_1)
                loadView(country_name, Utilities.uaeFemaleFile, 1)
            }
        } else if (country_name == Countries.Bangladesh.toString()) {
            if (isMale) {
                offline_img1.setImageResource(R.drawable.bangm1_1)
                offline_img2.setImageResource(R.drawable.bangm2_1)
                offline_img3.setImageResource(R.drawable.bangm3_1)
                loadView(country_name, Utilities.bangMaleFile, 0)
            } else if (isFeMale) {
                offline_img1.setImageResource(R.drawable.bangw1_1)
                offline_img2.setImageResource(R.drawable.bangw2_1)
                offline_img3.setImageResource(R.drawable.bangw3_1)
                loadView(country_name, Utilities.bangFemaleFile, 1)
            }
        } else if (country_name == Countries.Russia.toString()) {
            if (isMale) {
                offline_img1.setImageResource(R.drawable.rusiam1_1)
                offline_img2.setImageResource(R.drawable.rusiam2_1)
                offline_img3.setImageResource(R.drawable.rusiam3_1)
                loadView(country_name, Utilities.rusiaMaleFile, 0)
            } else if (isFeMale) {
                offline_img1.setImageResource(R.drawable.rusiaw1_1)
                offline_img2.setImageResource(R.drawable.rusiaw2_1)
                offline_img3.setImageResource(R.drawable.rusiaw3_1)
                loadView(country_name, Utilities.rusiaFemaleFile, 1)
            }
        } else if (country_name == Countries.USA.toString()) {
            if (isMale) {
                offline_img1.setImageResource(R.drawable.usam1_1)
                offline_img2.setImageResource(R.drawable.usam2_1)
                offline_img3.setImageResource(R.drawable.usam3_1)
                loadView(country_name, Utilities.usaMaleFile, 0)
            } else if (isFeMale) {
                offline_img1.setImageResource(R.drawable.usaw1_1)
                offline_img2.setImageResource(R.drawable.usaw2_1)
                offline_img3.setImageResource(R.drawable.usaw3_1)
                loadView(country_name, Utilities.usaFemaleFile, 1)
            }
        } else if (country_name == Countries.Netherland.toString()) {
            if (isMale) {
                offline_img1.setImageResource(R.drawable.nethm1_1)
                offline_img2.setImageResource(R.drawable.nethm2_1)
                offline_img3.setImageResource(R.drawable.nethm3_1)
                loadView(country_name, Utilities.nethrMaleFile, 0)
            } else if (isFeMale) {
                offline_img1.setImageResource(R.drawable.nethw1_1)
                offline_img2.setImageResource(R.drawable.nethw2_1)
                offline_img3.setImageResource(R.drawable.nethw3_1)
                loadView(country_name, Utilities.nethrFemaleFile, 1)
            }
        } else if (country_name == Countries.Singapore.toString()) {
            if (isMale) {
                offline_img1.setImageResource(R.drawable.singam1_1)
                offline_img2.setImageResource(R.drawable.singam2_1)
                offline_img3.setImageResource(R.drawable.singam3_1)
                loadView(country_name, Utilities.singaporeMaleFile, 0)
            } else if (isFeMale) {
                offline_img1.setImageResource(R.drawable.singaw1_1)
                offline_img2.setImageResource(R.drawable.singaw2_1)
                offline_img3.setImageResource(R.drawable.singaw3_1)
                loadView(country_name, Utilities.singaporeFemaleFile, 1)
            }
        } else if (country_name == Countries.UK.toString()) {
            if (isMale) {
                offline_img1.setImageResource(R.drawable.ukm1_1)
                offline_img2.setImageResource(R.drawable.ukm2_1)
                offline_img3.setImageResource(R.drawable.ukm3_1)
                loadView(country_name, Utilities.ukMaleFile, 0)
            } else if (isFeMale) {
                offline_img1.setImageResource(R.drawable.ukw1_1)
                offline_img2.setImageResource(R.drawable.ukw2_1)
                offline_img3.setImageResource(R.drawable.ukw3_1)
                loadView(country_name, Utilities.ukFemaleFile, 1)
            }
        } else if (country_name == Countries.Germany.toString()) {
            if (isMale) {
                offline_img1.setImageResource(R.drawable.germ1_1)
                offline_img2.setImageResource(R.drawable.germ2_1)
                offline_img3.setImageResource(R.drawable.germ3_1)
                loadView(country_name, Utilities.germMaleFile, 0)
            } else if (isFeMale) {
                offline_img1.setImageResource(R.drawable.gerw1_1)
                offline_img2.setImageResource(R.drawable.gerw2_1)
                offline_img3.setImageResource(R.drawable.gerw3_1)
                loadView(country_name, Utilities.germFemaleFile, 1)
            }
        }
    }

    /**
     * Opens an image picker whose result returns to onActivityResult under
     * IMAGE_PICK_GALLERY_CODE. ACTION_PICK is tried first. If no app handles it, a chooser over
     * ACTION_GET_CONTENT is tried, and if that fails too the error is only logged. An
     * IllegalArgumentException from the first launch is swallowed with no fallback.
     */
    private fun pickImage() {
        // Cleared before leaving for another app; onRequestPermissionsResult clears the same flag
        // before the camera path leaves the app.
        AppOpenManager.appopen_AD = false
        try {
            val galleryIntent = Intent(Intent.ACTION_PICK)
            galleryIntent.type = "image/*"
            startActivityForResult(
                galleryIntent,
                IMAGE_PICK_GALLERY_CODE
            )
        } catch (e: ActivityNotFoundException) {
            // Fallback when no activity answers ACTION_PICK; the chooser lists the apps that serve
            // image content for GET_CONTENT.
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            val chooser = Intent.createChooser(intent, null)
            try {
                startActivityForResult(
                    chooser,
                    IMAGE_PICK_GALLERY_CODE
                )
            } catch (ex: ActivityNotFoundException) {
                ex.printStackTrace()
            }
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * True only when CAMERA is already granted; the camera button uses it to decide whether to ask
     * first.
     */
    fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this@CountryActivity,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks the same permission that onCreate puts in storagePermission: READ_MEDIA_IMAGES from
     * API 33, WRITE_EXTERNAL_STORAGE below.
     */
    fun checkStoragePermission(): Boolean {
        val result: Boolean
        result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this@CountryActivity,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                this@CountryActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
        return result
    }

    @SuppressLint("SuspiciousIndentation")
    fun loadRecyclerImages(country: String) {
        if (country == Countries.Fillip.toString()) {
            if (isMale) {
                // Male lists use drawables numbered 4_1 to 10_1. The fixed thumbnails use 1_1 to
                // 3_1, so the seven grid cells continue the numbering without overlap.
                items = listOf(
                    ListItem(R.drawable.filipm4_1),
                    ListItem(R.drawable.filipm5_1),
                    ListItem(R.drawable.filipm6_1),
                    ListItem(R.drawable.filipm7_1),
                    ListItem(R.drawable.filipm8_1),
                    ListItem(R.drawable.filipm9_1),
                    ListItem(R.drawable.filipm10_1)
                )

                setAdapter(country, 0)
            } else if (isFeMale) {
                items = listOf(
                    ListItem(R.drawable.filip4_1),
                    ListItem(R.drawable.filip5_1),
                    ListItem(R.drawable.filip6_1),
                    ListItem(R.drawable.filip7_1),
                    ListItem(R.drawable.filip8_1),
                    ListItem(R.drawable.filip9_1),
                    ListItem(R.drawable.filip10_1)
                )
                setAdapter(country, 1)
            }
        } else if (country == Countries.Pakistan.toString()) {
            if (isMale) {
                items = listOf(
                    ListItem(R.drawable.pakm4_1),
                    ListItem(R.drawable.pakm5_1),
                    ListItem(R.drawable.pakm6_1),
                    ListItem(R.drawable.pakm7_1),
                    ListItem(R.drawable.pakm8_1),
                    ListItem(R.drawable.pakm9_1),
                    ListItem(R.drawable.pakm10_1)
                )

                setAdapter(country, 0)
            } else if (isFeMale) {
                items = listOf(
                    ListItem(R.drawable.pakw4_1),
                    ListItem(R.drawable.pakw5_1),
                    ListItem(R.drawable.pakw6_1),
                    ListItem(R.drawable.pakw7_1),
                    ListItem(R.drawable.pakw8_1),
                    ListItem(R.drawable.pakw9_1),
                    ListItem(R.drawable.pakw10_1)
                )
                setAdapter(country, 1)
            }
        } else if (country == Countries.UAE.toString()) {
            if (isMale) {
                items = listOf(
                    ListItem(R.drawable.uae4_1),
                    ListItem(R.drawable.uae5_1),
                    ListItem(R.drawable.uae6_1),
                    ListItem(R.drawable.uae7_1),
                    ListItem(R.drawable.uae8_1),
                    ListItem(R.drawable.uae9_1),
                    ListItem(R.drawable.uae10_1)
                )

                setAdapter(country, 0)
            } else if (isFeMale) {
                items = listOf(
                    ListItem(R.drawable.uaew4_1),
                    ListItem(R.drawable.uaew5_1),
                    ListItem(R.drawable.uaew6_1),
                    ListItem(R.drawable.uaew7_1),
                    ListItem(R.drawable.uaew8_1),
                    ListItem(R.drawable.uaew9_1),
                    ListItem(R.drawable.uaew10_1)
                )
                setAdapter(country, 1)
            }
        } else if (country == Countries.Bangladesh.toString()) {
            if (isMale) {
                items = listOf(
                    ListItem(R.drawable.bangm4_1),
                    ListItem(R.drawable.bangm5_1),
                    ListItem(R.drawable.bangm6_1),
                    ListItem(R.drawable.bangm7_1),
                    ListItem(R.drawable.bangm8_1),
                    ListItem(R.drawable.bangm9_1),
                    ListItem(R.drawable.bangm10_1)
                )

                setAdapter(country, 0)
            } else if (isFeMale) {
                items = listOf(
                    ListItem(R.drawable.bangw4_1),
                    ListItem(R.drawable.bangw5_1),
                    ListItem(R.drawable.bangw6_1),
                    ListItem(R.drawable.bangw7_1),
                    ListItem(R.drawable.bangw8_1),
                    ListItem(R.drawable.bangw9_1),
                    ListItem(R.drawable.bangw10_1)
                )
                setAdapter(country, 1)
            }
        } else if (country == Countries.Russia.toString()) {
            if (isMale) {
                items = listOf(
                    ListItem(R.drawable.rusiam4_1),
                    ListItem(R.drawable.rusiam5_1),
                    ListItem(R.drawable.rusiam6_1),
                    ListItem(R.drawable.rusiam7_1),
                    ListItem(R.drawable.rusiam8_1),
                    ListItem(R.drawable.rusiam9_1),
                    ListItem(R.drawable.rusiam10_1)
                )

                setAdapter(country, 0)
            } else if (isFeMale) {
                items = listOf(
                    ListItem(R.drawable.rusiaw4_1),
                    ListItem(R.drawable.rusiaw5_1),
                    ListItem(R.drawable.rusiaw6_1),
                    ListItem(R.drawable.rusiaw7_1),
                    ListItem(R.drawable.rusiaw8_1),
                    ListItem(R.drawable.rusiaw9_1),
                    ListItem(R.drawable.rusiaw10_1)
                )
                setAdapter(country, 1)
            }
        } else if (country == Countries.USA.toString()) {
            if (isMale) {
                items = listOf(
                    ListItem(R.drawable.usam4_1),
                    ListItem(R.drawable.usam5_1),
                    ListItem(R.drawable.usam6_1),
                    ListItem(R.drawable.usam7_1),
                    ListItem(R.drawable.usam8_1),
                    ListItem(R.drawable.usam9_1),
                    ListItem(R.drawable.usam10_1)
                )

                setAdapter(country, 0)
            } else if (isFeMale) {
                items = listOf(
                    ListItem(R.drawable.usaw4_1),
                    ListItem(R.drawable.usaw5_1),
                    ListItem(R.drawable.usaw6_1),
                    ListItem(R.drawable.usaw7_1),
                    ListItem(R.drawable.usaw8_1),
                    ListItem(R.drawable.usaw9_1),
                    ListItem(R.drawable.usaw10_1)
                )
                setAdapter(country, 1)
            }
        } else if (country == Countries.Netherland.toString()) {
            if (isMale) {
                items = listOf(
                    ListItem(R.drawable.nethm4_1),
                    ListItem(R.drawable.nethm5_1),
                    ListItem(R.drawable.nethm6_1),
                    ListItem(R.drawable.nethm7_1),
                    ListItem(R.drawable.nethm8_1),
                    ListItem(R.drawable.nethm9_1),
                    ListItem(R.drawable.nethm10_1)
                )

                setAdapter(country, 0)
            } else if (isFeMale) {
                items = listOf(
                    ListItem(R.drawable.nethw4_1),
                    ListItem(R.drawable.nethw5_1),
                    ListItem(R.drawable.nethw6_1),
                    ListItem(R.drawable.nethw7_1),
                    ListItem(R.drawable.nethw8_1),
                    ListItem(R.drawable.nethw9_1),
                    ListItem(R.drawable.nethw10_1)
                )
                setAdapter(country, 1)
            }
        } else if (country == Countries.Singapore.toString()) {
            if (isMale) {
                items = listOf(
                    ListItem(R.drawable.singam4_1),
                    ListItem(R.drawable.singam5_1),
                    ListItem(R.drawable.singam6_1),
                    ListItem(R.drawable.singam7_1),
                    ListItem(R.drawable.singam8_1),
                    ListItem(R.drawable.singam9_1),
                    ListItem(R.drawable.singam10_1)
                )

                setAdapter(country, 0)
            } else if (isFeMale) {
                items = listOf(
                    ListItem(R.drawable.singaw4_1),
                    ListItem(R.drawable.singaw5_1),
                    ListItem(R.drawable.singaw6_1),
                    ListItem(R.drawable.singaw7_1),
                    ListItem(R.drawable.singaw8_1),
                    ListItem(R.drawable.singaw9_1),
                    ListItem(R.drawable.singaw10_1)
                )
                setAdapter(country, 1)
            }
        } else if (country == Countries.UK.toString()) {
            if (isMale) {
                items = listOf(
                    ListItem(R.drawable.ukm4_1),
                    ListItem(R.drawable.ukm5_1),
                    ListItem(R.drawable.ukm6_1),
                    ListItem(R.drawable.ukm7_1),
                    ListItem(R.drawable.ukm8_1),
                    ListItem(R.drawable.ukm9_1),
                    ListItem(R.drawable.ukm10_1)
                )

                setAdapter(country, 0)
            } else if (isFeMale) {
                items = listOf(
                    ListItem(R.drawable.ukw4_1),
                    ListItem(R.drawable.ukw5_1),
                    ListItem(R.drawable.ukw6_1),
                    ListItem(R.drawable.ukw7_1),
                    ListItem(R.drawable.ukw8_1),
                    ListItem(R.drawable.ukw9_1),
                    ListItem(R.drawable.ukw10_1)
                )
                setAdapter(country, 1)
            }
        } else if (country == Countries.Germany.toString()) {
            if (isMale) {
                items = listOf(
                    ListItem(R.drawable.germ4_1),
                    ListItem(R.drawable.germ5_1),
                    ListItem(R.drawable.germ6_1),
                    ListItem(R.drawable.germ7_1),
                    ListItem(R.drawable.germ8_1),
                    ListItem(R.drawable.germ9_1),
                    ListItem(R.drawable.germ10_1)
                )

                setAdapter(country, 0)
            } else if (isFeMale) {
                items = listOf(
                    ListItem(R.drawable.gerw4_1),
                    ListItem(R.drawable.gerw5_1),
                    ListItem(R.drawable.gerw6_1),
                    ListItem(R.drawable.gerw7_1),
                    ListItem(R.drawable.gerw8_1),
                    ListItem(R.drawable.gerw9_1),
                    ListItem(R.drawable.gerw10_1)
                )

                setAdapter(country, 1)
            }
        }
    }

    /**
     * Sets how the gender's panel looks and whether the grid loads, based on two facts: whether
     * offline_folder already exists as a directory, and whether the device is online. If the
     * folder exists, the panel gets a plain background, the label is hidden and the grid loads. If
     * the folder is missing and the device is online, background_bg and the download label show
     * and the grid loads. If the folder is missing and the device is offline, the label is hidden
     * and the grid is left as it was. Gender 0 touches the male panel, 1 the female one.
     */
    fun loadView(country: String, offline_folder: File, gender: Int) {
        if (offline_folder.isDirectory) {
            when (gender) {
                0 -> {
                    male_lay.setBackgroundColor(Color.TRANSPARENT)
                    maletext_download.visibility = View.GONE
                }

                1 -> {
                    female_lay.setBackgroundColor(Color.TRANSPARENT)
                    femaletext_download.visibility = View.GONE
                }
            }
            loadRecyclerImages(country)
        } else {
            // Only reached when the folder is missing; the network check decides whether
            // downloading is offered.
            if (Utils.isConnectingToInternet(this@CountryActivity)) {
                when (gender) {
                    0 -> {
                        // background_bg plus the visible label mark the panel as having more
                        // content to download.
                        male_lay.setBackground(resources.getDrawable(R.drawable.background_bg))
                        maletext_download.visibility = View.VISIBLE
                    }

                    1 -> {
                        female_lay.setBackground(resources.getDrawable(R.drawable.background_bg))
                        femaletext_download.visibility = View.VISIBLE
                    }
                }
                loadRecyclerImages(country)
            } else {
                // Offline with no folder, the label is hidden and loadRecyclerImages is not
                // called, so the recycler keeps any adapter it already had.
                when (gender) {
                    0 -> {
                        male_lay.setBackgroundColor(Color.TRANSPARENT)
                        maletext_download.visibility = View.GONE
                    }

                    1 -> {
                        female_lay.setBackgroundColor(Color.TRANSPARENT)
                        femaletext_download.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Static holders shared beyond one instance. The labels, layouts and recyclers are rebound by
     * init_views in each onCreate, and countryRes and selectImage carry the template choice made
     * in the thumbnail listeners.
     */
    companion object {
        lateinit var maletext_download: TextView
        lateinit var femaletext_download: TextView
        lateinit var countryBmp: Bitmap
        /**
         * Set to "DRAWABLE" by each thumbnail tap, together with countryRes.
         */
        lateinit var selectImage: String
        @JvmField
        var countryRes = 0
        lateinit var countryPath: String
        /**
         * onActivityResult uses the two request codes to tell the gallery result from the camera
         * result, so they must stay distinct.
         */
        var IMAGE_PICK_GALLERY_CODE = 1000
        var IMAGE_PICK_CAMERA_CODE = 100
        var countryDownloadAdLoad = false
        lateinit var female_lay: RelativeLayout
        lateinit var male_lay: RelativeLayout
        lateinit var female_recycler: RecyclerView
        lateinit var male_recycler: RecyclerView
    }

    /**
     * Handles finished gallery and camera requests. On RESULT_OK the image is decoded into
     * FinalActivity.bmp and CropActivity is started with the uri string under "imagePath". Any
     * other result matters only for the camera, whose empty row is deleted. Exceptions anywhere in
     * the OK path reach the outer catch and are only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == IMAGE_PICK_CAMERA_CODE) {
                    // uri was assigned in pickCamera before the camera launched. The result
                    // Intent's data is ignored because the camera wrote to that uri through
                    // EXTRA_OUTPUT. If the activity was recreated while the camera was open, uri
                    // comes back from the saved state in onCreate.
                    try {
                        // If pickCamera never assigned uri and no saved state restored it, reading
                        // it throws UninitializedPropertyAccessException, which the outer catch
                        // logs.
                        if (uri != null) {
                            // MediaStore.Images.Media.getBitmap decodes the whole photo in one go,
                            // which is why OutOfMemoryError is handled separately below.
                            FinalActivity.bmp = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                            uriString = uri.toString()
                            val intent = Intent(this@CountryActivity, CropActivity::class.java)
                            // CropActivity gets only the uri string in the intent; the decoded
                            // bitmap travels through the static FinalActivity.bmp.
                            intent.putExtra("imagePath", uri.toString())
                            startActivity(intent)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } catch (oom: OutOfMemoryError) {
                        oom.printStackTrace()
                        try {
                            if (uri != null) {
                                FinalActivity.bmp = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                                uriString = uri.toString()
                                val intent = Intent(this@CountryActivity, CropActivity::class.java)
                                intent.putExtra("imagePath", uri.toString())
                                startActivity(intent)
                            }
                        } catch (ex: OutOfMemoryError) {
                            ex.printStackTrace()
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                } else if (requestCode == IMAGE_PICK_GALLERY_CODE) {
                    if (data != null) {
                        // A null data uri throws NullPointerException here, which the outer catch
                        // logs, so nothing else happens.
                        uri1 = data.data!!
                        // Cleared first so that, if decoding fails, no earlier photo is left in
                        // FinalActivity.bmp.
                        FinalActivity.bmp = null
                        try {
                            if (uri1 != null) {
                                try {
                                    // ImageDecoder exists only from API 28 (P), so older devices
                                    // decode through MediaStore.Images.Media.getBitmap.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                        FinalActivity.bmp =
                                            MediaStore.Images.Media.getBitmap(contentResolver, uri1)
                                        uriString = uri1.toString()
                                        val intent =
                                            Intent(this@CountryActivity, CropActivity::class.java)
                                        intent.putExtra("imagePath", uri1.toString())
                                        startActivity(intent)
                                    } else {
                                        // createSource only describes where to read; decodeBitmap
                                        // does the actual read and decode of the uri's content.
                                        val source =
                                            ImageDecoder.createSource(contentResolver, uri1)
                                        FinalActivity.bmp = ImageDecoder.decodeBitmap(source)
                                        uriString = uri1.toString()
                                        val intent =
                                            Intent(this@CountryActivity, CropActivity::class.java)
                                        intent.putExtra("imagePath", uri1.toString())
                                        startActivity(intent)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    Toast.makeText(this, R.string.import_error, Toast.LENGTH_SHORT).show()
                                }
                            }
                        } catch (oom: OutOfMemoryError) {
                            oom.printStackTrace()
                            try {
                                if (uri1 != null) {
                                    FinalActivity.bmp = MediaStore.Images.Media.getBitmap(
                                        applicationContext.contentResolver, uri1
                                    )
                                    uriString = uri1.toString()
                                    val intent = Intent(this@CountryActivity, CropActivity::class.java)
                                    intent.putExtra("imagePath", uri1.toString())
                                    startActivity(intent)
                                }
                            } catch (ex: FileNotFoundException) {
                                ex.printStackTrace()
                            } catch (ex: OutOfMemoryError) {
                                ex.printStackTrace()
                            } catch (ex: IOException) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == IMAGE_PICK_CAMERA_CODE && ::uri.isInitialized) {
            // The camera was cancelled: the empty entry pickCamera inserted is removed.
            contentResolver.delete(uri, null, null)
        }
    }

    /** Keeps the camera's uri when the activity is recreated while the camera app is open. */
    override fun onSaveInstanceState(outState: Bundle) {
        // The isInitialized guard is needed because uri stays unassigned until pickCamera runs;
        // Uri is Parcelable, so it can go into the Bundle directly.
        super.onSaveInstanceState(outState)
        if (::uri.isInitialized) outState.putParcelable("uri", uri)
    }

    /**
     * Back always starts FirstActivity and finishes this one, instead of returning to whatever
     * screen was below.
     */
    override fun onBackPressed() {
        startActivity(Intent(this@CountryActivity, FirstActivity::class.java))
        finish()
    }

    /**
     * Sets up the screen in a fixed order: content view, restored camera uri, country,
     * permissions, localized resources, view binding, then getPaths, which loads the first images.
     * The labels and listeners follow, all using resources from the locale helper's returned
     * context.
     */
    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_country)
        // Restored before anything else, so a camera result that arrives after recreation finds
        // uri set.
        savedInstanceState?.getParcelable<Uri>("uri")?.let { uri = it }

        pref = getSharedPreferences("MyPref", MODE_PRIVATE)
        // The "Country" extra is read as a Serializable and cast to Countries; a missing extra
        // gives null.
        country = intent.getSerializableExtra("Country") as Countries?
        country_name = country?.name.toString()
        // Copied into Utilities.country_name, which is shared state outside this activity.
        Utilities.country_name = country_name
        cameraPermission = arrayOf(Manifest.permission.CAMERA)
        storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // The returned context's resources supply all labels and selection drawables below, so
        // text follows the language from LocaleHelper.get_Language rather than the activity's own
        // configuration.
        val loc = LocaleHelper.setLocale(
            this@CountryActivity,
            LocaleHelper.get_Language(this@CountryActivity)
        )
        val res = loc.resources
        // init_views must run before getPaths, because getPaths ends in loadImages, which uses the
        // bound views.
        init_views()
        getPaths()
        // Set after getPaths, so the labels carry localized text even when loadView has just made
        // them visible.
        maletext_download.text = res.getString(R.string.download_more)
        femaletext_download.text = res.getString(R.string.download_more)
        male_click.text = res.getString(R.string.male)
        female_click.text = res.getString(R.string.female)
        // Switches to male: swaps the button drawables, sets the flags, shows only the male panel,
        // and reloads thumbnails and grid for the male folder. It then clears the thumbnail
        // selection, since the three images have changed. countryRes keeps its last value until
        // another thumbnail is tapped.
        male_click.setOnClickListener {
            male_click.background = res.getDrawable(R.drawable.optionbg_selct)
            female_click.background = res.getDrawable(R.drawable.optionbg_unslct)
            isMale = true
            isFeMale = false
            male_lay.visibility = View.VISIBLE
            female_lay.visibility = View.GONE
            loadImages()
            disableThumbs()
        }
        // Mirror of the male listener for female. loadImages reads the flags, so they are set
        // before it runs.
        female_click.setOnClickListener {
            female_click.background = res.getDrawable(R.drawable.optionbg_selct)
            male_click.background = res.getDrawable(R.drawable.optionbg_unslct)
            isFeMale = true
            isMale = false
            male_lay.visibility = View.GONE
            female_lay.visibility = View.VISIBLE
            loadImages()
            disableThumbs()
        }
        // Handles a tap on the first thumbnail: marks it selected, stores cat_pos 2, sets
        // countryRes to the drawable paired with this thumbnail for the current country and
        // gender, then opens the source dialog. For example, USA with isFeMale set gives
        // countryRes = R.drawable.usaw_1, paired with the thumbnail usaw1_1.
        offline_img1.setOnClickListener {
            selectImage = "DRAWABLE"
            disableThumbs()
            offline_img1.background = res.getDrawable(R.drawable.selected)
            val editor = pref.edit()
            editor.putInt("cat_pos", 2)
            editor.apply()
            // Same country chain as loadImages. A name that matches nothing leaves countryRes at
            // its previous value, and the dialog still opens.
            if (country_name == Countries.Fillip.toString()) {
                if (isMale) {
                    countryRes = R.drawable.filipm1
                } else if (isFeMale) {
                    countryRes = R.drawable.filip1
                }
            } else if (country_name == Countries.Pakistan.toString()) {
                if (isMale) {
                    countryRes = R.drawable.pakm_1
                } else if (isFeMale) {
                    countryRes = R.drawable.pakw_1
                }
            } else if (country_name == Countries.UAE.toString()) {
                if (isMale) {
                    countryRes = R.drawable.uae_1
                } else if (isFeMale) {
                    countryRes = R.drawable.uaew_1
                }
            } else if (country_name == Countries.Bangladesh.toString()) {
                if (isMale) {
                    countryRes = R.drawable.bangm_1
                } else if (isFeMale) {
                    countryRes = R.drawable.bangw_1
                }
            } else if (country_name == Countries.Russia.toString()) {
                if (isMale) {
                    countryRes = R.drawable.rusiam_1
                } else if (isFeMale) {
                    countryRes = R.drawable.rusiaw_1
                }
            } else if (country_name == Countries.USA.toString()) {
                if (isMale) {
                    countryRes = R.drawable.usam_1
                } else if (isFeMale) {
                    countryRes = R.drawable.usaw_1
                }
            } else if (country_name == Countries.Netherland.toString()) {
                if (isMale) {
                    countryRes = R.drawable.nethm_1
                } else if (isFeMale) {
                    countryRes = R.drawable.nethw_1
                }
            } else if (country_name == Countries.Singapore.toString()) {
                if (isMale) {
                    countryRes = R.drawable.singam_1
                } else if (isFeMale) {
                    countryRes = R.drawable.singaw_1
                }
            } else if (country_name == Countries.UK.toString()) {
                if (isMale) {
                    countryRes = R.drawable.ukm_1
                } else if (isFeMale) {
                    countryRes = R.drawable.ukw_1
                }
            } else if (country_name == Countries.Germany.toString()) {
                if (isMale) {
                    countryRes = R.drawable.germ_1
                } else if (isFeMale) {
                    countryRes = R.drawable.gerw_1
                }
            }
            showCustomDialog()
        }

        // Second thumbnail: the same steps as the first, choosing the drawables numbered 2; for
        // example, Pakistan male gives pakm_2.
        offline_img2.setOnClickListener {
            selectImage = "DRAWABLE"
            disableThumbs()
            offline_img2.background = res.getDrawable(R.drawable.selected)
            val editor = pref.edit()
            editor.putInt("cat_pos", 2)
            editor.apply()
            if (country_name == Countries.Fillip.toString()) {
                if (isMale) {
                    countryRes = R.drawable.filipm2
                } else if (isFeMale) {
                    countryRes = R.drawable.filip2
                }
            } else if (country_name == Countries.Pakistan.toString()) {
                if (isMale) {
                    countryRes = R.drawable.pakm_2
                } else if (isFeMale) {
                    countryRes = R.drawable.pakw_2
                }
            } else if (country_name == Countries.UAE.toString()) {
                if (isMale) {
                    countryRes = R.drawable.uae_2
                } else if (isFeMale) {
                    countryRes = R.drawable.uaew_2
                }
            } else if (country_name == Countries.Bangladesh.toString()) {
                if (isMale) {
                    countryRes = R.drawable.bangm_2
                } else if (isFeMale) {
                    countryRes = R.drawable.bangw_2
                }
            } else if (country_name == Countries.Russia.toString()) {
                if (isMale) {
                    countryRes = R.drawable.rusiam_2
                } else if (isFeMale) {
                    countryRes = R.drawable.rusiaw_2
                }
            } else if (country_name == Countries.USA.toString()) {
                if (isMale) {
                    countryRes = R.drawable.usam_2
                } else if (isFeMale) {
                    countryRes = R.drawable.usaw_2
                }
            } else if (country_name == Countries.Netherland.toString()) {
                if (isMale) {
                    countryRes = R.drawable.nethm_2
                } else if (isFeMale) {
                    countryRes = R.drawable.nethw_2
                }
            } else if (country_name == Countries.Singapore.toString()) {
                if (isMale) {
                    countryRes = R.drawable.singam_2
                } else if (isFeMale) {
                    countryRes = R.drawable.singaw_2
                }
            } else if (country_name == Countries.UK.toString()) {
                if (isMale) {
                    countryRes = R.drawable.ukm_2
                } else if (isFeMale) {
                    countryRes = R.drawable.ukw_2
                }
            } else if (country_name == Countries.Germany.toString()) {
                if (isMale) {
                    countryRes = R.drawable.germ_2
                } else if (isFeMale) {
                    countryRes = R.drawable.gerw_2
                }
            }

            showCustomDialog()
        }
        // Third thumbnail: the same steps again with the drawables numbered 3; for example,
        // Germany female gives gerw_3.
        offline_img3.setOnClickListener {
            selectImage = "DRAWABLE"
            disableThumbs()
            offline_img3.background = res.getDrawable(R.drawable.selected)
            val editor = pref.edit()
            editor.putInt("cat_pos", 2)
            editor.apply()
            if (country_name == Countries.Fillip.toString()) {
                if (isMale) {
                    countryRes = R.drawable.filipm3
                } else if (isFeMale) {
                    countryRes = R.drawable.filip3
                }
            } else if (country_name == Countries.Pakistan.toString()) {
                if (isMale) {
                    countryRes = R.drawable.pakm_3
                } else if (isFeMale) {
                    countryRes = R.drawable.pakw_3
                }
            } else if (country_name == Countries.UAE.toString()) {
                if (isMale) {
                    countryRes = R.drawable.uae_3
                } else if (isFeMale) {
                    countryRes = R.drawable.uaew_3
                }
            } else if (country_name == Countries.Bangladesh.toString()) {
                if (isMale) {
                    countryRes = R.drawable.bangm_3
                } else if (isFeMale) {
                    countryRes = R.drawable.bangw_3
                }
            } else if (country_name == Countries.Russia.toString()) {
                if (isMale) {
                    countryRes = R.drawable.rusiam_3
                } else if (isFeMale) {
                    countryRes = R.drawable.rusiaw_3
                }
            } else if (country_name == Countries.USA.toString()) {
                if (isMale) {
                    countryRes = R.drawable.usam_3
                } else if (isFeMale) {
                    countryRes = R.drawable.usaw_3
                }
            } else if (country_name == Countries.Netherland.toString()) {
                if (isMale) {
                    countryRes = R.drawable.nethm_3
                } else if (isFeMale) {
                    countryRes = R.drawable.nethw_3
                }
            } else if (country_name == Countries.Singapore.toString()) {
                if (isMale) {
                    countryRes = R.drawable.singam_3
                } else if (isFeMale) {
                    countryRes = R.drawable.singaw_3
                }
            } else if (country_name == Countries.UK.toString()) {
                if (isMale) {
                    countryRes = R.drawable.ukm_3
                } else if (isFeMale) {
                    countryRes = R.drawable.ukw_3
                }
            } else if (country_name == Countries.Germany.toString()) {
                if (isMale) {
                    countryRes = R.drawable.germ_3
                } else if (isFeMale) {
                    countryRes = R.drawable.gerw_3
                }
            }

            showCustomDialog()
        }
    }

    /**
     * Binds all views from activity_country. Layouts, recyclers and download labels go into the
     * companion object, so each onCreate overwrites what a previous instance bound.
     */
    private fun init_views() {
        male_click = findViewById(R.id.male)
        female_click = findViewById(R.id.female)
        male_lay = findViewById(R.id.male_lay)
        female_lay = findViewById(R.id.female_lay)
        male_recycler = findViewById(R.id.male_recycler)
        female_recycler = findViewById(R.id.female_recycler)
        offline_img1 = findViewById(R.id.offline_img1)
        offline_img2 = findViewById(R.id.offline_img2)
        offline_img3 = findViewById(R.id.offline_img3)
        maletext_download = findViewById(R.id.maletext_download)
        femaletext_download = findViewById(R.id.feamletext_download)
    }

    /**
     * Builds a new ImagesAdapter from the current items for the given country and gender. It
     * installs the adapter on the male recycler for 0 or the female one for 1, with a three-column
     * grid. For example, seven items fill rows of 3, 3 and 1.
     */
    fun setAdapter(country: String, gender: Int) {
        var mAdapter: ImagesAdapter
        when (gender) {
            0 -> {
                mAdapter = ImagesAdapter(this@CountryActivity, country, gender, items)

                // Adapter and layout manager are both replaced on every call, so an earlier grid's
                // state is not kept.
                male_recycler.adapter = mAdapter
                male_recycler.layoutManager = GridLayoutManager(applicationContext, 3)
            }

            1 -> {
                mAdapter = ImagesAdapter(this@CountryActivity, country, gender, items)
                female_recycler.adapter = mAdapter
                female_recycler.layoutManager = GridLayoutManager(applicationContext, 3)
            }
        }

    }

    /**
     * Reacts only to the camera permission request. If the camera is granted but storage is
     * missing, it starts the storage request under 111. If both are granted, it dismisses the
     * dialog if showing and starts pickCamera. A refusal only dismisses the dialog. An empty
     * grantResults, which the system delivers when a request is interrupted, is ignored.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == CAMERA_REQUEST_CODE && grantResults.size > 0) {
            val cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED
            // Cleared before the camera path leaves the app, as pickImage does for the gallery.
            AppOpenManager.appopen_AD = false
            if (cameraAccepted) {
                if (!checkStoragePermission()) {
                    ActivityCompat.requestPermissions(
                        this@CountryActivity,
                        storagePermission,
                        111
                    )
                } else {
                    // Dismisses the source dialog only if it still exists and is showing.
                    if (galleryDialog != null && galleryDialog!!.isShowing) {
                        galleryDialog!!.dismiss()
                    }
                    pickCamera()
                }
            } else {
                if (galleryDialog != null && galleryDialog!!.isShowing) {
                    galleryDialog!!.dismiss()
                }
            }
        }
        // Called after the local handling, so the superclass still sees every result, including
        // those for 111.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Inserts an empty image row into MediaStore, keeps its uri in uri, and asks the camera app to
     * write into it through EXTRA_OUTPUT. uri is assigned before the launch so that
     * onSaveInstanceState and onActivityResult can find the row, including on the cancel path that
     * deletes it. The three caught exceptions, such as ActivityNotFoundException when no camera
     * app exists, are only logged.
     */
    fun pickCamera() {
        try {
            val values = ContentValues()
            // Only title and description are set here; the image data comes from the camera app.
            values.put(MediaStore.Images.Media.TITLE, "New Picture")
            values.put(MediaStore.Images.Media.DESCRIPTION, "From Camera")
            // The !! asserts that insert returned the new row's content uri.
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            startActivityForResult(
                cameraIntent,
                IMAGE_PICK_CAMERA_CODE
            )
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        }
    }

    /**
     * Asks for CAMERA only; the answer arrives in onRequestPermissionsResult under
     * CAMERA_REQUEST_CODE.
     */
    fun requestCameraPermission() {
        ActivityCompat.requestPermissions(this@CountryActivity, cameraPermission, CAMERA_REQUEST_CODE)
    }

    /**
     * Builds a fresh source dialog on each call and keeps it in galleryDialog. It cannot be closed
     * by back or an outside touch, so only its three buttons dismiss it. Both source buttons also
     * copy the current gender into Utilities.male and Utilities.feMale before dismissing.
     */
    fun showCustomDialog() {
        galleryDialog = Dialog(this@CountryActivity)
        val dialogView = layoutInflater.inflate(R.layout.gallery_dialog, null)
        galleryDialog!!.setContentView(dialogView)
        galleryDialog!!.setCancelable(false)
        galleryDialog!!.setCanceledOnTouchOutside(false)
        val btn_gallery = galleryDialog!!.findViewById<LinearLayout>(R.id.btn_gallery)
        val btn_camera = galleryDialog!!.findViewById<LinearLayout>(R.id.btn_camera)
        val close = galleryDialog!!.findViewById<ImageView>(R.id.close1)
        // pickImage only starts the picker, so the gender flags set after it are already in place
        // when the result comes back in onActivityResult.
        btn_gallery.setOnClickListener {
            pickImage()
            if (isMale) {
                Utilities.feMale = false
                Utilities.male = true
            } else if (isFeMale) {
                Utilities.male = false
                Utilities.feMale = true
            }
            if (galleryDialog != null && galleryDialog!!.isShowing) {
                galleryDialog!!.dismiss()
            }
        }
        // The camera button steps through permissions. Without a camera grant it asks for camera;
        // with a camera grant but no storage grant it asks for storage; only with both does it
        // start pickCamera. The dialog is dismissed at the end in every case.
        btn_camera.setOnClickListener {
            if (!checkCameraPermission()) {
                requestCameraPermission()
            } else {
                if (!checkStoragePermission()) {
                    ActivityCompat.requestPermissions(
                        this@CountryActivity,
                        storagePermission,
                        111
                    )
                } else {
                    pickCamera()
                }
            }
            if (isMale) {
                Utilities.feMale = false
                Utilities.male = true
            } else if (isFeMale) {
                Utilities.male = false
                Utilities.feMale = true
            }
            if (galleryDialog != null && galleryDialog!!.isShowing) {
                galleryDialog!!.dismiss()
            }
        }
        // Close only dismisses; countryRes and the thumbnail mark stay as they were.
        close.setOnClickListener {
            if (galleryDialog != null && galleryDialog!!.isShowing) {
                galleryDialog!!.dismiss()
            }
        }
        // show is called last, after all three listeners are attached.
        galleryDialog!!.show()
    }
}
