/*
 * Binds a header layout to three LiveData values: an integer that picks the title drawable, and
 * two booleans that pick the favorite label's text and drawable and the read label's text. Setters
 * and LiveData callbacks OR bits into mDirtyFlags and request a rebind; executeBindings later
 * snapshots and clears those bits and recomputes only the sections whose mask matches.
 * invalidateAll sets a separate bit that every mask contains, forcing a full refresh. Views
 * without expressions go to MangaHeaderBindingBase by id, while the root and the two labels are
 * held here.
 */
package zalsavel;

import android.view.View;

public final class MangaInfoHeaderBinding extends MangaHeaderBindingBase {

    // views
    private final android.widget.RelativeLayout headerLayout;
    /**
     * Its text comes from the LiveData in registration slot 2, recomputed when bit 0x4 or 0x8 is
     * set.
     */
    private final android.widget.TextView readLabel;
    /**
     * Its text and drawable come from the LiveData in registration slot 1, recomputed when bit 0x2
     * or 0x8 is set.
     */
    private final android.widget.TextView favoriteLabel;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids map to slots 4 to 14; slots 0 to 3 are absent, so mapBindings locates those views,
        // the ones carrying expressions, through their binding tags instead.
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.vwCoverContainer, 4);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.imgCover, 5);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.vwThumbContainer, 6);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.imgThumbnail, 7);
        sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.tvTitle, 8);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.tvSubTitle, 9);
        sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.btn_read, 10);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.guide_line_1, 11);
        sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.btn_chapter, 12);
        sViewsWithIds.put(com.zalsavel.mangarock.android.app.R.id.guide_line_2, 13);
        sViewsWithIds.put(com.zalsavel.mangarock.android.lotus.R.id.btnFavorite, 14);
    }

    /**
     * Bits 0x1, 0x2 and 0x4 mark LiveData slots 0, 1 and 2 as changed, and 0x8 marks a full
     * invalidation; starting at -1 sets every bit so the first pass recomputes all sections.
     */
    private long mDirtyFlags = -1L;

    public MangaInfoHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the array size, one entry per slot 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MangaInfoHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, matching the registration slots 0, 1 and 2
        // used by the setters and onFieldChange; the view arguments follow the base constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 3
                ,(android.widget.FrameLayout) bindings[12], (android.widget.FrameLayout) bindings[14], (android.widget.FrameLayout) bindings[10],
                (android.support.constraint.Guideline) bindings[11], (android.support.constraint.Guideline) bindings[13], (com.zalsavel.mangarock.android.manga_info.view.MangaBannerView) bindings[5],
                (com.zalsavel.mangarock.android.common_ui.image.Thumbnail) bindings[7], (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[8], (android.widget.RelativeLayout) bindings[4],
                (android.widget.FrameLayout) bindings[6]);
        this.headerLayout = ((android.widget.RelativeLayout) bindings[0]);
        // Clearing the binding tags on the root and each expression view leaves them free for
        // other uses once mapping is done.
        this.headerLayout.setTag(null);
        this.readLabel = (android.widget.TextView) bindings[1];
        this.readLabel.setTag(null);
        this.favoriteLabel = (android.widget.TextView) bindings[3];
        this.favoriteLabel.setTag(null);
        this.titleText.setTag(null);
        // Stores this binding on the root under the dataBinding id so
        // DataBindingUtil.getBinding(root) returns it.
        root.setTag(com.android.databinding.library.R.id.dataBinding, this);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the one bit shared by the masks 0x9, 0xa and 0xc in executeBindings, so
                // every section runs even when no LiveData bit is set. For example, 0x8 & 0xa =
                // 0x8, which is nonzero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any remaining bit counts, so this is true from construction until executeBindings clears
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setBannerHeightData(android.arch.lifecycle.MutableLiveData<java.lang.Integer> BannerHeightData) {
        // updateLiveDataRegistration stops observing whatever LiveData held slot 0 and observes
        // the new one, so later value changes reach onFieldChange with localFieldId 0; a null
        // argument just removes the registration.
        updateLiveDataRegistration(0, BannerHeightData);
        this.bannerHeightData = BannerHeightData;
        synchronized(this) {
            // Bit 0x1 makes the 0x9 section recompute the title drawable on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies Observable listeners of the property change, then schedules executeBindings.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public final void setShowBannerData(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ShowBannerData) {
        // Registers this LiveData in slot 1, so its changes arrive as localFieldId 1 and set bit
        // 0x2, which drives the favorite label section (mask 0xa).
        updateLiveDataRegistration(1, ShowBannerData);
        this.showThumbnailData = ShowBannerData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public final void setShowThumbnailData(android.arch.lifecycle.MutableLiveData<java.lang.Boolean> ShowThumbnailData) {
        // Registers this LiveData in slot 2, so its changes arrive as localFieldId 2 and set bit
        // 0x4, which drives the read label section (mask 0xc).
        updateLiveDataRegistration(2, ShowThumbnailData);
        this.showBannerData = ShowThumbnailData;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot; slots 0, 1 and 2 route to handlers that set bits
        // 0x1, 0x2 and 0x4, and any other id returns false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return handleBadgeChange(fieldId);
            case 1 :
                return handleFavoriteChange(fieldId);
            case 2 :
                return handleReadStartedChange(fieldId);
        }
        return false;
    }
    private boolean handleBadgeChange(int fieldId) {
        // fieldId 0 is the data binding id for the whole object, which LiveData change callbacks
        // report; returning true asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean handleFavoriteChange(int fieldId) {
        // Same pattern for slot 1: a whole-object change sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean handleReadStartedChange(int fieldId) {
        // Same pattern for slot 2: a whole-object change sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Works on a local copy of the flags taken under the lock, then clears the field, so a
        // change arriving during this pass sets fresh bits and triggers another pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer bannerHeightDataGetValue = null;
        android.graphics.drawable.Drawable titleTextJavaLangObjectVectorIcInfoTitleTextGetContextGetResourcesGetDrawableVectorIcInfoBadgeTitleTextJavaLangObjectVectorIcInfoTitleTextGetContextGetResourcesGetDrawableVectorIcInfo = null;
        boolean showThumbnailDataGetValueBoolean = false;
        java.lang.Boolean showThumbnailDataGetValue = null;
        java.lang.String favoriteLabelJavaLangStringMangaInfoFavoritedFavoriteLabelGetResourcesGetStringManaInfoFavoritedFavoriteLabelJavaLangStringMenuFavoriteFavoriteLabelGetResourcesGetStringMenuFavorite = null;
        // The LiveData fields are read once into locals, so each section uses the same instance
        // throughout the pass.
        android.arch.lifecycle.LiveData<java.lang.Integer> bannerHeightData = this.bannerHeightData;
        android.arch.lifecycle.LiveData<java.lang.Boolean> showThumbnailData = this.showThumbnailData;
        java.lang.String readLabelJavaLangStringStartReadingReadLabelGetResourcesGetStringManaInfoStartReadingReadLabelJavaLangStringResumeReadingReadLabelGetResourcesGetStringManaInfoResumeReading = null;
        android.graphics.drawable.Drawable favoriteLabelJavaLangObjectVectorIcFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcFavoriteFavoriteLabelJavaLangObjectVectorIcUnFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcUnFavorite = null;
        android.arch.lifecycle.LiveData<java.lang.Boolean> showBannerData = this.showBannerData;
        boolean showBannerDataGetValueBoolean = false;
        boolean titleTextJavaLangIntegerIntValueBoolean = false;
        java.lang.Boolean showBannerDataGetValue = null;
        java.lang.Integer titleTextJavaLangIntegerIntValue = null;

        // Runs when slot 0 changed (0x1) or after invalidateAll (0x8); for example, flags 0x4 give
        // 0x4 & 0x9 = 0, so this section is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
                    // A null LiveData and a null value both end as height 0 below.
                    if (bannerHeightData != null) {
                        // read bannerHeightData.getValue()
                        bannerHeightDataGetValue = bannerHeightData.getValue();
                    }


                    // read bannerHeightData.getValue() == null ? 0 : bannerHeightData.getValue()
                    titleTextJavaLangIntegerIntValue = bannerHeightDataGetValue == null ? 0 : bannerHeightDataGetValue;
                    // read (bannerHeightData.getValue() == null ? 0 : bannerHeightData.getValue()) == 0
                    titleTextJavaLangIntegerIntValueBoolean = (titleTextJavaLangIntegerIntValue) == (0);
            if((dirtyFlags & 0x9L) != 0) {
                if(titleTextJavaLangIntegerIntValueBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                  // Height 0 picks vector_ic_chapters_list_info and any other height picks
                  // vector_ic_chapters_list_info_badge; for example, a value of 240 is not 0, so
                  // the badge drawable is used. Context.getDrawable exists only from API 21
                  // (LOLLIPOP), so older versions fall back to Resources.getDrawable.
                  if(titleTextJavaLangIntegerIntValueBoolean)
                   titleTextJavaLangObjectVectorIcInfoTitleTextGetContextGetResourcesGetDrawableVectorIcInfoBadgeTitleTextJavaLangObjectVectorIcInfoTitleTextGetContextGetResourcesGetDrawableVectorIcInfo = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ? titleText.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.vector_ic_chapters_list_info) : titleText.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.vector_ic_chapters_list_info));
                  else
                   titleTextJavaLangObjectVectorIcInfoTitleTextGetContextGetResourcesGetDrawableVectorIcInfoBadgeTitleTextJavaLangObjectVectorIcInfoTitleTextGetContextGetResourcesGetDrawableVectorIcInfo = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ? titleText.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.vector_ic_chapters_list_info_badge) : titleText.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.vector_ic_chapters_list_info_badge));
        }
        // Runs when slot 1 changed (0x2) or after invalidateAll (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
                // A null LiveData or a null value is treated as false.
                if (showThumbnailData != null) {
                    // read showThumbnailData.getValue()
                    showThumbnailDataGetValue = showThumbnailData.getValue();
                }


                    // read showThumbnailData.getValue() == null ? false : showThumbnailData.getValue()
                    showThumbnailDataGetValueBoolean = (showThumbnailDataGetValue == null) ? false : showThumbnailDataGetValue;
            if((dirtyFlags & 0xaL) != 0) {
                if(showThumbnailDataGetValueBoolean) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // True selects the manga_info_favorited string and false selects menu_favorite.
                favoriteLabelJavaLangStringMangaInfoFavoritedFavoriteLabelGetResourcesGetStringManaInfoFavoritedFavoriteLabelJavaLangStringMenuFavoriteFavoriteLabelGetResourcesGetStringMenuFavorite = showThumbnailDataGetValueBoolean ? favoriteLabel.getResources().getString(com.zalsavel.mangarock.android.app.R.string.manga_info_favorited) : favoriteLabel.getResources().getString(com.zalsavel.mangarock.android.app.R.string.menu_favorite);

             // The same boolean picks v3_vector_ic_favorite or v3_vector_ic_un_favorite, with the
             // same API 21 split for loading the drawable.
             if (showThumbnailDataGetValueBoolean) {
                                     if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                                                    favoriteLabelJavaLangObjectVectorIcFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcFavoriteFavoriteLabelJavaLangObjectVectorIcUnFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcUnFavorite = favoriteLabel.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_favorite);
                                                                } else {
                                                                    favoriteLabelJavaLangObjectVectorIcFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcFavoriteFavoriteLabelJavaLangObjectVectorIcUnFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcUnFavorite = favoriteLabel.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_favorite);
                                                                }
                                                             } else {
                                                                                                                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                                                                                                                    favoriteLabelJavaLangObjectVectorIcFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcFavoriteFavoriteLabelJavaLangObjectVectorIcUnFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcUnFavorite = favoriteLabel.getContext().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_un_favorite);
                                                                } else {
                                                                    favoriteLabelJavaLangObjectVectorIcFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcFavoriteFavoriteLabelJavaLangObjectVectorIcUnFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcUnFavorite = favoriteLabel.getResources().getDrawable(com.zalsavel.mangarock.android.app.R.drawable.v3_vector_ic_un_favorite);
                                                                }
                                                             }
        }
        // Runs when slot 2 changed (0x4) or after invalidateAll (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
                // A null LiveData or a null value counts as false.
                if (showBannerData != null) {
                    // read showBannerData.getValue()
                    showBannerDataGetValue = showBannerData.getValue();
                }


                    // read showBannerData.getValue() == null ? false : showBannerData.getValue()
                    showBannerDataGetValueBoolean = (showBannerDataGetValue == null) ? false : showBannerDataGetValue;
            if((dirtyFlags & 0xcL) != 0) {
                if(showBannerDataGetValueBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // True selects manga_info_start_reading and false selects
                // manga_info_resume_reading; for example, with no LiveData set the value is false,
                // so the resume string is shown.
                readLabelJavaLangStringStartReadingReadLabelGetResourcesGetStringManaInfoStartReadingReadLabelJavaLangStringResumeReadingReadLabelGetResourcesGetStringManaInfoResumeReading = showBannerDataGetValueBoolean ? readLabel.getResources().getString(com.zalsavel.mangarock.android.app.R.string.manga_info_start_reading) : readLabel.getResources().getString(com.zalsavel.mangarock.android.app.R.string.manga_info_resume_reading);
        }

        // View writes happen only after every value is computed, and each write is guarded by the
        // same mask as its computation, so views whose inputs did not change are left untouched.
        if ((dirtyFlags & 0xcL) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.readLabel, readLabelJavaLangStringStartReadingReadLabelGetResourcesGetStringManaInfoStartReadingReadLabelJavaLangStringResumeReadingReadLabelGetResourcesGetStringManaInfoResumeReading);
        }
        // The drawable and the text both come from the slot 1 boolean, so they are always updated
        // together.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewAdapters.setDrawable(this.favoriteLabel, favoriteLabelJavaLangObjectVectorIcFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcFavoriteFavoriteLabelJavaLangObjectVectorIcUnFavoriteFavoriteLabelGetContextGetResourcesGetDrawableVectorIcUnFavorite);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteLabel, favoriteLabelJavaLangStringMangaInfoFavoritedFavoriteLabelGetResourcesGetStringManaInfoFavoritedFavoriteLabelJavaLangStringMenuFavoriteFavoriteLabelGetResourcesGetStringMenuFavorite);
        }
        // Only the title drawable depends on slot 0; the title text is not set here.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewAdapters.setDrawable(this.titleText, titleTextJavaLangObjectVectorIcInfoTitleTextGetContextGetResourcesGetDrawableVectorIcInfoBadgeTitleTextJavaLangObjectVectorIcInfoTitleTextGetContextGetResourcesGetDrawableVectorIcInfo);
        }
    }
}
