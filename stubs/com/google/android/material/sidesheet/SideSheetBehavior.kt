// Stand-in for Material Components' SideSheetBehavior: the side sheet behaviour an adapter is bound to.
package com.google.android.material.sidesheet

open class SideSheetBehavior<V>
