package com.renmeto.videochat.app.modules.backpack

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renmeto.videochat.R
import com.renmeto.videochat.app.mvp.common.BaseActivity

/**
 * The backpack screen: the tickets of one kind (0 all of them), usable or expired.
 */
class BackpackActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_INVALID = "is_invalid"

        @JvmStatic
        fun launch(activity: Activity, type: Int, isInvalid: Boolean) {
            val intent = Intent(activity, BackpackActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_INVALID, isInvalid)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_backpack)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.backpack_container,
                    BackpackListFragment.newInstance(
                        intent.getIntExtra(EXTRA_TYPE, 0),
                        intent.getBooleanExtra(EXTRA_INVALID, false)
                    )
                )
                .commit()
        }
    }
}
