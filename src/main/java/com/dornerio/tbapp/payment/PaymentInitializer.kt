/*
 * Initializer object keeping its application context under the key "payment".
 */
package com.dornerio.tbapp.payment

import com.dornerio.tbapp.base.BaseInitializer

object PaymentInitializer : BaseInitializer("payment")
