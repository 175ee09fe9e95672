/*
 * Holds an m_2 privately and implements a_2 without members of its own.
 */
package app.diagnostics

import m8.m_2
import p9.a_2

class UserMetadataHolder(private val userMetadata: m_2) : a_2
