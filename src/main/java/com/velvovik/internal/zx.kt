package com.velvovik.internal

import java.lang.ref.WeakReference

class zx(@JvmField var zz: WeakReference<*>?)
