/*
 * Initializer object keeping its application context under the key "mcq".
 */
package com.dornerio.tbapp.qna_module.questionAnswersMcq

import com.dornerio.tbapp.base.BaseInitializer

object McqInitializer : BaseInitializer("mcq")
