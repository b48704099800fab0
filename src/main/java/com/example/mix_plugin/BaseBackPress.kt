/*
 * An empty open base class with no state or behaviour of its own.
 */
package com.example.mix_plugin

open class BaseBackPress {

}
