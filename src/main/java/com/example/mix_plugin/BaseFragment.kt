/*
 * An empty open Fragment subclass that NativeFragment extends.
 */
package com.example.mix_plugin

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

}
