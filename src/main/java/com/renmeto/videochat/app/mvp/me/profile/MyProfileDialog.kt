/*
 * Dialog that shows the current user's profile card: name, country, city, avatar, gender, age,
 * zodiac, birthday month and a world map set to the user's nation code. createBinding inflates the
 * layout and keeps it in the lateinit mBinding, which onViewCreated later fills through
 * bindUserProfile, so createBinding must run first. The values are read once when the view is
 * created and are not refreshed while the dialog stays open.
 */
package com.renmeto.videochat.app.mvp.me.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.util.TimeUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogMyProfileInfoBinding
import g5.ImageLoader

class MyProfileDialog: BaseDialog() {
    private lateinit var mBinding: DialogMyProfileInfoBinding

    override fun getThemeResId() = R.style.ThemeDarkDimDialog

    companion object {
        fun newInstance(): MyProfileDialog = MyProfileDialog()
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        mBinding = DialogMyProfileInfoBinding.inflate(inflater)
        mBinding.worldMap.setFadeMask(false)
        return mBinding
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets a tap outside the card close the dialog.
        setDismissOnTouchOutside(true)
        bindUserProfile()
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserProfile() {
        // With no current user the safe call skips all binding, and the layout's default content
        // stays on screen.
        CurrentUserHelper.getInstance().user?.apply {
            mBinding.run {
                tvCountry.text = country
                tvCity.text = city
                ImageLoader.getInstance().load(ivAvatar, miniAvatar)
                ivGender.setImageResource(ResourceUtils.getGenderIcon(gender))
                // Converted to text because passing a bare Int to setText would be read as a
                // string resource id.
                tvAge.text = age.toString()
                // The same birthday value feeds both the zodiac icon here and the month label
                // below.
                ivZodiac.setImageResource(ResourceUtils.getZodiacIcon(birthday))
                tvBirthday.text = TimeUtils.getMonthName(birthday)
                tvName.text = firstName
                worldMap.setCountry(nationCode)
            }
        }
    }
}
