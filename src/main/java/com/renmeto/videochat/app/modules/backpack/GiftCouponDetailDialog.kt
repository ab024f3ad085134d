/*
 * Shows one gift ticket's details in a dialog. newInstance packs the ticket and a used flag into
 * the fragment arguments, onViewCreated reads them back, and updateViews fills in the title, both
 * prices, the expiry line and the icon. Keeping the data in the arguments lets it survive when the
 * system recreates the fragment.
 */
package com.renmeto.videochat.app.modules.backpack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renmeto.videochat.R
import com.renmeto.videochat.app.data.backpack.GiftTicket
import com.renmeto.videochat.app.util.ResourceUtils
import com.renmeto.videochat.app.widget.dialog.BaseDialog
import com.renmeto.videochat.databinding.DialogBackpackGiftCouponDetailBinding
import g5.ImageLoader

class GiftCouponDetailDialog : BaseDialog() {

    private lateinit var mBinding: DialogBackpackGiftCouponDetailBinding
    private var ticket: GiftTicket? = null
    /**
     * Comes from the "is_invalid" argument; true replaces the expiry line with the used text in
     * red.
     */
    private var invalid = false

    companion object {
        /**
         * These bundle keys must match the ones read back in onViewCreated, or the dialog finds no
         * ticket.
         */
        fun newInstance(ticket: GiftTicket, isInvalid: Boolean): GiftCouponDetailDialog {
            return GiftCouponDetailDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("KEY_TICKET", ticket)
                    putBoolean("is_invalid", isInvalid)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding? {
        mBinding = DialogBackpackGiftCouponDetailBinding.inflate(layoutInflater)
        return mBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping outside the dialog closes it.
        setDismissOnTouchOutside(true)

        ticket = arguments?.getParcelable("KEY_TICKET")
        // If the arguments are missing, this defaults to false and the ticket is shown as still
        // valid.
        invalid = arguments?.getBoolean("is_invalid") ?: false
        if (ticket == null) dismissSafely()

        updateViews()
    }

    private fun updateViews() {
        mBinding.tvGiftTitle.text = ticket!!.extras.giftTitle
        mBinding.tvDiscountPrice.text = ticket!!.extras.discountPrice.toString()
        mBinding.tvPrice.text = ticket!!.extras.price.toString()

        if (invalid) {
            mBinding.tvExpire.text = ResourceUtils.getString(R.string.gift_coupon_used)
            mBinding.tvExpire.setTextColor(ResourceUtils.getColor(R.color.color_red))
        } else {
            // A valid ticket shows the expire label followed directly by the ticket's preformatted
            // expiry text, with no separator added between them.
            mBinding.tvExpire.text = ResourceUtils.getString(R.string.gift_coupon_expire_at) +  ticket!!.expiredFmtAt
            mBinding.tvExpire.setTextColor(ResourceUtils.getColor(R.color.color_gray_100))
        }

        ImageLoader.getInstance().loadImage(mBinding.ivGiftIcon, ticket!!.extras.giftIcon)
    }

    override fun getThemeResId(): Int = 2132017479
}
