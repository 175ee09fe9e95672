package com.dormelor.app.data.model

import bi.f_2
import bi.j
import bi.o_2
import bi.r_2
import bi.u_2
import ci.c_2
import fk.t0_2
import java.lang.reflect.Constructor

class PlayStoreConfigRespJsonAdapter(
  moshi: r_2,
) : f_2<PlayStoreConfigResp>() {
  private val options: j.a_2 = j.a_2.a("products")

  private val productsAdapter: f_2<List<PlayStoreConfigProductItem>?> =
      moshi.f(u_2.j(List::class.java, PlayStoreConfigProductItem::class.java),
      t0_2.d(), "products")

  @Volatile
  private var constructorRef: Constructor<PlayStoreConfigResp>? = null

  override fun b(reader: j): PlayStoreConfigResp {
    var products: List<PlayStoreConfigProductItem>? = null
    // Starts at -1 with every bit set. If bit 0 is still set at the end, products was absent and
    // its default must apply.
    var mask0 = -1
    reader.d()
    while (reader.p()) {
      when (reader.l0(options)) {
        0 -> {
          products = productsAdapter.b(reader)
          // An explicit JSON null still clears the bit, so it counts as supplied and stays null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.x0()
          reader.y0()
        }
      }
    }
    reader.f()
    // Only bit 0 cleared means every defaulted field was read, so the plain constructor is enough.
    return if (mask0 == 0xfffffffe.toInt()) {
      PlayStoreConfigResp(
          products = products
      )
    } else {
      // Otherwise the Kotlin synthetic constructor that takes the mask applies the default. It is
      // looked up once and cached; if two lookups race, each stores an equal constructor.
      val localConstructorRef = this.constructorRef
      val constructor: Constructor<PlayStoreConfigResp> = localConstructorRef ?:
          PlayStoreConfigResp::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, c_2.c).also {
        this.constructorRef = it
      }
      constructor.newInstance(products, mask0, null)
    }
  }

  override fun k(writer: o_2, value_: PlayStoreConfigResp?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("products")
    productsAdapter.k(writer, value_.products)
    writer.g()
  }

  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("PlayStoreConfigResp").append(')')
  }
}
