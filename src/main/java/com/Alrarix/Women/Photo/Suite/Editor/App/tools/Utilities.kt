/*
 * Keeps process-wide mutable state in a companion object: two gender flags, then a path string and
 * a File for each country and gender pair (no India entry), one background pair, and a country
 * name. Reading any lateinit property before it is assigned throws
 * UninitializedPropertyAccessException, so callers must set it first.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App.tools

import java.io.File

class Utilities {
    companion object {


        /**
         * The flags are separate vars that start as male true and feMale false, so nothing here
         * stops both being true or both false.
         */
        var male = true
        var feMale = false

        //gender
        lateinit var fillipMalePath: String
        lateinit var fillipFemalePath: String
        lateinit var pakistanMalePath: String
        lateinit var pakistanFemalePath: String
        lateinit var uaeMalePath: String
        lateinit var uaeFemalePath: String
        lateinit var bangMalePath: String
        lateinit var bangFemalePath: String
        lateinit var rusiaMalePath: String
        lateinit var rusiaFemalePath: String
        lateinit var usaMalePath: String
        lateinit var usaFemalePath: String
        lateinit var nethrMalePath: String
        lateinit var nethrFemalePath: String
        lateinit var singaporeMalePath: String
        lateinit var singaporeFemalePath: String
        lateinit var ukMalePath: String
        lateinit var ukFemalePath: String
        lateinit var germMalePath: String
        lateinit var germFemalePath: String
        /**
         * The background entry is tied to no country or gender.
         */
        lateinit var bgPath: String

        /**
         * File counterparts of the paths above, assigned independently of them.
         */
        lateinit var fillipMaleFile: File
        lateinit var fillipFemaleFile: File
        lateinit var pakistanMaleFile: File
        lateinit var pakistanFemaleFile: File
        lateinit var uaeMaleFile: File
        lateinit var uaeFemaleFile: File
        lateinit var bangMaleFile: File
        lateinit var bangFemaleFile: File
        lateinit var rusiaMaleFile: File
        lateinit var rusiaFemaleFile: File
        lateinit var usaMaleFile: File
        lateinit var usaFemaleFile: File
        lateinit var nethrMaleFile: File
        lateinit var nethrFemaleFile: File
        lateinit var singaporeMaleFile: File
        lateinit var singaporeFemaleFile: File
        lateinit var ukMaleFile: File
        lateinit var ukFemaleFile: File
        lateinit var germMaleFile: File
        lateinit var germFemaleFile: File
        lateinit var bgFile: File

        /**
         * This is a plain string, not a Countries value, so nothing checks it against the enum
         * names.
         */
        lateinit var country_name: String

    }
}
