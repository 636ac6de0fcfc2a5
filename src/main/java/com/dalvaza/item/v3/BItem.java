package com.dalvaza.item.v3;

import com.dalvaza.item.v3.attr.IndexingDirective;

import javax.annotation.Nonnull;

/**
 * Item that also has indexing directives, each a StringAttribute. setIndexingDirectives takes one
 * directive name and its values.
 */
public interface BItem extends Item {
  /**
   * @param name of the indexing directive
   * @return the indexing directive if applicable to the item
   */
  IndexingDirective getIndexingDirective(@Nonnull String name);

  /**
   * @param directivesNames The name of the indexing directive to add to the item
   * @param directivesValues The list of values of the indexing directive to add to the item
   */
  void setIndexingDirectives(@Nonnull String directivesNames, @Nonnull Iterable<String> directivesValues);

  /**
   * @return The list of indexing directives of the item
   */
  Iterable<IndexingDirective> getIndexingDirectives();
}
