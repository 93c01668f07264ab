/*
 * Fixed set of eleven country constants; ordinals follow declaration order, starting with India.
 */
package com.Alrarix.Women.Photo.Suite.Editor.App.tools

enum class Countries() {
    India, Fillip, Pakistan, UAE, Bangladesh, Russia, USA, Netherland, Singapore, UK, Germany
}
