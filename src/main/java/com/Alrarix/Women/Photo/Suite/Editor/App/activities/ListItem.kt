/*
 * Holds one list entry whose only data is an integer image value.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App.activities

data class ListItem(val image: Int)
