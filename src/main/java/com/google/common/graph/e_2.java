/*
 * Guava function mapping each input node to an ordered edge running from the stored node a, as
 * source, to the input, as target.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final class e_2
  implements Function<Object, EndpointPair<Object>>
{
  public final Object a;
  
  public e_2(Object paramObject)
  {
    this.a = paramObject;
  }
  
  @Override
  public final EndpointPair<Object> apply(Object paramObject)
  {
    return new EndpointPair.Ordered<>(this.a, paramObject);
  }
}
