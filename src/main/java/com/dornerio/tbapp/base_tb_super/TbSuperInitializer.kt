/*
 * Initializer object keeping its application context under the key "tb_super".
 */
package com.dornerio.tbapp.base_tb_super

import com.dornerio.tbapp.base.BaseInitializer

object TbSuperInitializer : BaseInitializer("tb_super")
