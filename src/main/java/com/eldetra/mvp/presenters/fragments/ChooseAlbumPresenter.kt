/*
 * Loads the albums, given the images the user has already selected.
 */
package com.eldetra.mvp.presenters.fragments

import com.eldetra.model.beans.Image
import com.eldetra.utils.rx.RxArrayList

interface ChooseAlbumPresenter {

    fun getAlbums(selectedImages: RxArrayList<Image>)

}
