package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import ci.c_2
import fk.t0_2

class AudioLinkThemeAssetJsonAdapter(moshi: r_2) :
    f_2<AudioLinkThemeAsset>() {
  /**
   * Positions 0 to 3 match the when branches in b, so reorder both together.
   */
  private val options: j.a_2 = j.a_2.a("id",
      "name", "url", "display")

  private val intAdapter: f_2<Int> = moshi.f(Int::class.javaPrimitiveType,
      t0_2.d(), "id")

  private val stringAdapter: f_2<String> = moshi.f(String::class.java, t0_2.d(),
      "name")

  private val booleanAdapter: f_2<Boolean> = moshi.f(Boolean::class.javaPrimitiveType,
      t0_2.d(), "display")

  public override fun b(reader: j): AudioLinkThemeAsset {
    var id: Int? = null
    var name: String? = null
    var url: String? = null
    var display: Boolean? = null
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        -1 -> {
          reader.x0()
          reader.y0()
        }
        0 -> {
          // Any of the four keys given as null fails the read here, since none is nullable.
          id = intAdapter.b(reader) ?: throw c_2.v("id", "id", reader)
        }
        1 -> {
          name = stringAdapter.b(reader) ?: throw c_2.v("name", "name", reader)
        }
        2 -> {
          url = stringAdapter.b(reader) ?: throw c_2.v("url", "url", reader)
        }
        3 -> {
          display = booleanAdapter.b(reader) ?: throw c_2.v("display", "display",
              reader)
        }
      }
    }
    reader.f()
    // Every key is required. Absent ones fail here after the whole object is read, and display has
    // no false fallback.
    return AudioLinkThemeAsset(
        id = id ?: throw c_2.n("id", "id", reader),
        name = name ?: throw c_2.n("name", "name", reader),
        url = url ?: throw c_2.n("url", "url", reader),
        display = display ?: throw c_2.n("display", "display", reader)
    )
  }

  public override fun k(writer: o_2, value_: AudioLinkThemeAsset?) {
    // A null value is rejected rather than written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("id")
    intAdapter.k(writer, value_.id)
    writer.r("name")
    stringAdapter.k(writer, value_.name)
    writer.r("url")
    stringAdapter.k(writer, value_.url)
    writer.r("display")
    booleanAdapter.k(writer, value_.display)
    writer.g()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("AudioLinkThemeAsset").append(')')
  }
}
